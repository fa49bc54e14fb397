/*
 * Finds the problem_content, answer_input and remaining_count views inside an inflated
 * my_answer_edit layout and keeps them, with the root, in final fields. Both inflate overloads end
 * in bind, and bind is the only place an instance is built, so a caller that already has the
 * inflated view can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of my_answer_edit. After bind returns, every field is set and none is null.
 */
public final class MyAnswerEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView problemContent;

  @NonNull
  public final EditText answerInput;

  @NonNull
  public final TextView remainingCount;

  private MyAnswerEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView problemContent,
      @NonNull EditText answerInput,
      @NonNull TextView remainingCount) {
    this.rootView = rootView;
    this.problemContent = problemContent;
    this.answerInput = answerInput;
    this.remainingCount = remainingCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static MyAnswerEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAnswerEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and, when asked, attaches with addView afterwards; with
    // attachToParent true, a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.my_answer_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAnswerEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // The order of the three look-ups decides which id is reported: if problem_content and
      // remaining_count are both absent, the message names problem_content.
      id = R.id.problem_content;
      TextView problemContent = ViewBindings.findChildViewById(rootView, id);
      if (problemContent == null) {
        break missingId;
      }


      id = R.id.answer_input;
      EditText answerInput = ViewBindings.findChildViewById(rootView, id);
      if (answerInput == null) {
        break missingId;
      }


      id = R.id.remaining_count;
      TextView remainingCount = ViewBindings.findChildViewById(rootView, id);
      if (remainingCount == null) {
        break missingId;
      }


      // rootView is cast without a check, so a root of another view type throws ClassCastException
      // here instead of the missing-view error.
      return new MyAnswerEditBinding((LinearLayout) rootView, problemContent, answerInput, remainingCount);
    }
    // id still holds the id of the look-up that failed, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
