/*
 * Wraps the activity_login layout. The inflate overloads build the view tree from the layout
 * resource and hand its root to bind. bind looks up the two buttons by ID and returns a holder
 * whose final fields never change, with getRoot returning the LinearLayout root. Inflating fresh
 * and binding an existing tree both end in bind, so its checks apply to every instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_login. After bind returns, every field is set and none is null.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button oneKeyLoginButton;

  @NonNull
  public final Button phoneLoginButton;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button oneKeyLoginButton,
      @NonNull Button phoneLoginButton) {
    this.rootView = rootView;
    this.oneKeyLoginButton = oneKeyLoginButton;
    this.phoneLoginButton = phoneLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and then attaches by hand, so root is the layout's own root
    // rather than parent. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // IDs are checked in field order, so if both buttons are missing the exception names
      // one_key_login_button.
      id = R.id.one_key_login_button;
      Button oneKeyLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLoginButton == null) {
        break missingId;
      }


      id = R.id.phone_login_button;
      Button phoneLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginButton == null) {
        break missingId;
      }


      return new ActivityLoginBinding((LinearLayout) rootView, oneKeyLoginButton, phoneLoginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
