/*
 * Binds help_answer: a LinearLayout root with a title TextView, an answer TextView and a feedback
 * Button. inflate loads the layout, optionally attaches it, and hands the root to bind. bind finds
 * the three children by ID in that order and either returns a binding holding all of them or
 * throws for the first one missing.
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
 * Holds the views of help_answer. After bind returns, every field is set and none is null.
 */
public final class HelpAnswerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final Button feedbackButton;

  private HelpAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText,
      @NonNull TextView answerText,
      @NonNull Button feedbackButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.answerText = answerText;
    this.feedbackButton = feedbackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_answer, parent, false);
    if (attachToParent) {
      // The root is attached after inflation rather than by the inflater, so a later failure in
      // bind leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }


      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }


      id = R.id.feedback_button;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }


      // rootView must itself be a LinearLayout. The lookups search beneath it, so a root of
      // another type passes them and then fails on this cast.
      return new HelpAnswerBinding((LinearLayout) rootView, titleText, answerText, feedbackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
