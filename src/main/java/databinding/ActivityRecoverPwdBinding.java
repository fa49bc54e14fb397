/*
 * Binds the activity_recover_pwd layout: a password field, a confirmation field and a submit
 * button. The inflate overloads build the tree and delegate to bind. bind resolves the three IDs
 * in order and returns a holder of final fields, or throws naming the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_recover_pwd. After bind returns, every field is set and none is null.
 */
public final class ActivityRecoverPwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText passwordConfirmInput;

  @NonNull
  public final Button submitButton;

  private ActivityRecoverPwdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText passwordInput,
      @NonNull EditText passwordConfirmInput,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.passwordConfirmInput = passwordConfirmInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecoverPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment; the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoverPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout params. Attachment happens below via addView, so root stays
    // the layout root that bind expects as a LinearLayout.
    View root = inflater.inflate(R.layout.activity_recover_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecoverPwdBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // Order matters for the error only: with password_input and submit_button both missing, the
      // exception names password_input.
      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }


      id = R.id.password_confirm_input;
      EditText passwordConfirmInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmInput == null) {
        break missingId;
      }


      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }


      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityRecoverPwdBinding((LinearLayout) rootView, passwordInput, passwordConfirmInput, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
