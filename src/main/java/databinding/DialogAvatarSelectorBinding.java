/*
 * Binds dialog_avatar_selector, a LinearLayout with two tappable TextViews: one for the gallery
 * and one for cancel. The inflate overloads build the tree and pass it to bind, which finds both
 * in that order and then constructs the holder. The holder only keeps references; any click
 * handling is attached by callers through the exposed fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of dialog_avatar_selector. After bind returns, every field is set and none is null.
 */
public final class DialogAvatarSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, so callers set click listeners on the text itself; no Button is involved.
   */
  @NonNull
  public final TextView galleryButton;

  @NonNull
  public final TextView cancelButton;

  private DialogAvatarSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView galleryButton,
      @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.galleryButton = galleryButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, suited to a dialog that sets the root as its own content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params at this point. Attaching is the separate
    // addView below, and it fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_avatar_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // gallery_button is resolved first, so it is the one named when both views are absent.
      id = R.id.gallery_button;
      // If a view with this id exists but is not a TextView, the assignment throws
      // ClassCastException before the null check runs.
      TextView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }


      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }


      // The root cast is deferred until both children are found.
      return new DialogAvatarSelectorBinding((LinearLayout) rootView, galleryButton, cancelButton);
    }
    // The message carries the readable "package:id/name" form of the failing id, not its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
