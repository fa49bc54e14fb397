/*
 * Binds the success layout's title TextView, message TextView and done Button under a LinearLayout
 * root. Both inflate paths end in bind, which checks title_text, message_text and done_button in
 * that order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_success. After bind returns, every field is set and none is null.
 */
public final class ActivitySuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button doneButton;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivitySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText,
      @NonNull TextView messageText,
      @NonNull Button doneButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes the inflater return the layout root; attaching, if asked for, happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }


      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }


      id = R.id.done_button;
      // The found view is cast to Button on assignment, so a view of another class under
      // done_button throws ClassCastException before the null check.
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }


      return new ActivitySuccessBinding((LinearLayout) rootView, titleText, messageText, doneButton);
    }
    // Example: a tree with title_text and message_text but no done_button leaves id at
    // R.id.done_button, and that ID's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
