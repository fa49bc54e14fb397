/*
 * Binds the activity_phone_login layout: a phone_input field, a login_button, and an included
 * third_party section that is wrapped in its own ThirdPartyLoginBinding. inflate builds the tree
 * and calls bind. bind checks the IDs in order, binds the nested section from the view found under
 * third_party, and returns a holder whose thirdParty field is that nested binding.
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
 * Holds the views of activity_phone_login. After bind returns, every field is set and none is null.
 */
public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final Button loginButton;

  /**
   * A nested binding rather than a plain view; it is the result of ThirdPartyLoginBinding.bind
   * applied to the view with ID third_party.
   */
  @NonNull
  public final ThirdPartyLoginBinding thirdParty;

  private ActivityPhoneLoginBinding(@NonNull LinearLayout rootView,
      @NonNull EditText phoneInput,
      @NonNull Button loginButton,
      @NonNull ThirdPartyLoginBinding thirdParty) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.loginButton = loginButton;
    this.thirdParty = thirdParty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below does, so root is the layout root and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }


      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }


      id = R.id.third_party;
      // Looked up as a plain View, since only its presence is checked here and its type is left to
      // the nested binding.
      View thirdParty = ViewBindings.findChildViewById(rootView, id);
      if (thirdParty == null) {
        break missingId;
      }
      // Runs only after the third_party view is found. Any exception thrown inside
      // ThirdPartyLoginBinding.bind propagates unchanged and does not go through the missing-ID
      // message below.
      ThirdPartyLoginBinding binding_thirdParty = ThirdPartyLoginBinding.bind(thirdParty);


      return new ActivityPhoneLoginBinding((LinearLayout) rootView, phoneInput, loginButton, binding_thirdParty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
