/*
 * Gives typed access to the account-binding status layout: a button, an icon and two text views.
 * inflate creates the view tree and hands its root to bind. bind looks up the four children by ID
 * in order and either returns the binding or throws a NullPointerException naming the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.belvinex.jiaoyou.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountBindStatusBinding implements ViewBinding {
  @annotations.NonNull2
  public final LinearLayout root;

  @annotations.NonNull2
  public final  MaterialButton bindBtn;

  @annotations.NonNull2
  public final  ImageView bindIcon;

  @annotations.NonNull2
  public final  TextView tips01;

  @annotations.NonNull2
  public final  TextView tips02;

  public AccountBindStatusBinding(@annotations.NonNull2 LinearLayout root,
       @annotations.NonNull2 MaterialButton bindBtn,  @annotations.NonNull2 ImageView bindIcon,
       @annotations.NonNull2 TextView tips01,  @annotations.NonNull2 TextView tips02) {
    this.root = root;
    this.bindBtn = bindBtn;
    this.bindIcon = bindIcon;
    this.tips01 = tips01;
    this.tips02 = tips02;
  }

  @Override
  @annotations.NonNull2
  public LinearLayout getRoot() {
    return root;
  }

  @annotations.NonNull2
  public static AccountBindStatusBinding inflate(@annotations.NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @annotations.NonNull2
  public static AccountBindStatusBinding inflate(@annotations.NonNull2 LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive the root's layout parameters while this method
    // keeps control of attaching. Setting attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_account_bind_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AccountBindStatusBinding.bind(root);
  }

  @annotations.NonNull2
  public static AccountBindStatusBinding bind(@annotations.NonNull2 View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run bind_btn, bind_icon, tips_01, tips_02; if bind_icon and tips_02 are both
      // absent, the reported ID is bind_icon.
      id = R.id.bind_btn;
      MaterialButton bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.bind_icon;
      ImageView bindIcon = ViewBindings.findChildViewById(rootView, id);
      if (bindIcon == null) {
        break missingId;
      }

      id = R.id.tips_01;
      TextView tips01 = ViewBindings.findChildViewById(rootView, id);
      if (tips01 == null) {
        break missingId;
      }

      id = R.id.tips_02;
      TextView tips02 = ViewBindings.findChildViewById(rootView, id);
      if (tips02 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise the cast throws a ClassCastException.
      return new AccountBindStatusBinding((LinearLayout) rootView, bindBtn, bindIcon, tips01, tips02);
    }
    // id keeps the value set just before the failed lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
