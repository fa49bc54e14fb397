/*
 * Connects the password-login layout to code through typed fields: the fogetPwd text, the login
 * button, the password input and the phone-number text. Both inflate overloads produce a fresh
 * view tree and pass it to bind. bind resolves each child in a fixed order and throws a
 * NullPointerException naming the first absent ID, so a returned binding has all four fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;
import com.belvinex.jiaoyou.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountPwdLoginBinding implements ViewBinding {
  @annotations.NonNull2
  public final LinearLayout root;

  @annotations.NonNull2
  public final  TextView fogetPwd;

  @annotations.NonNull2
  public final  MaterialButton login;

  /**
   * The view with ID password must be an AppCompatEditText or a subclass; otherwise assigning the
   * generic lookup result throws a ClassCastException.
   */
  @annotations.NonNull2
  public final  AppCompatEditText password;

  @annotations.NonNull2
  public final  TextView phoneNumber;

  public AccountPwdLoginBinding(@annotations.NonNull2 LinearLayout root,
       @annotations.NonNull2 TextView fogetPwd,  @annotations.NonNull2 MaterialButton login,
       @annotations.NonNull2 AppCompatEditText password,
       @annotations.NonNull2 TextView phoneNumber) {
    this.root = root;
    this.fogetPwd = fogetPwd;
    this.login = login;
    this.password = password;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @annotations.NonNull2
  public LinearLayout getRoot() {
    return root;
  }

  @annotations.NonNull2
  public static AccountPwdLoginBinding inflate(@annotations.NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @annotations.NonNull2
  public static AccountPwdLoginBinding inflate(@annotations.NonNull2 LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_pwd_login, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return AccountPwdLoginBinding.bind(root);
  }

  @annotations.NonNull2
  public static AccountPwdLoginBinding bind(@annotations.NonNull2 View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // The order is foget_pwd, login, password, phone_number; with both login and phone_number
      // missing, the message names login.
      id = R.id.foget_pwd;
      TextView fogetPwd = ViewBindings.findChildViewById(rootView, id);
      if (fogetPwd == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      return new AccountPwdLoginBinding((LinearLayout) rootView, fogetPwd, login, password,
          phoneNumber);
    }
    // getResourceName yields the full resource name, for example a string ending in
    // :id/phone_number when that view was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
