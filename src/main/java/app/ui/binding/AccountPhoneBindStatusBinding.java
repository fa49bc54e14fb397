/*
 * Binds the phone-binding status layout, exposing its button, icon and info text as final fields.
 * Callers either inflate the layout, which passes the new root to bind, or call bind on an
 * existing root. bind resolves the three children in order and stops at the first absent ID with a
 * NullPointerException carrying that ID's resource name.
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

public final class AccountPhoneBindStatusBinding implements ViewBinding {
  @annotations.NonNull2
  public final LinearLayout root;

  @annotations.NonNull2
  public final  MaterialButton bindPhoneBtn;

  @annotations.NonNull2
  public final  ImageView bindPhoneIcon;

  @annotations.NonNull2
  public final  TextView bindPhoneInfo;

  public AccountPhoneBindStatusBinding(@annotations.NonNull2 LinearLayout root,
       @annotations.NonNull2 MaterialButton bindPhoneBtn,
       @annotations.NonNull2 ImageView bindPhoneIcon,
       @annotations.NonNull2 TextView bindPhoneInfo) {
    this.root = root;
    this.bindPhoneBtn = bindPhoneBtn;
    this.bindPhoneIcon = bindPhoneIcon;
    this.bindPhoneInfo = bindPhoneInfo;
  }

  @Override
  @annotations.NonNull2
  public LinearLayout getRoot() {
    return root;
  }

  @annotations.NonNull2
  public static AccountPhoneBindStatusBinding inflate(@annotations.NonNull2 LayoutInflater inflater) {
    // With no parent, the root is returned unattached and its XML layout parameters are not
    // applied; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @annotations.NonNull2
  public static AccountPhoneBindStatusBinding inflate(@annotations.NonNull2 LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_phone_bind_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AccountPhoneBindStatusBinding.bind(root);
  }

  @annotations.NonNull2
  public static AccountPhoneBindStatusBinding bind(@annotations.NonNull2 View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // If only bind_phone_info is missing, the first two lookups succeed and id holds
      // bind_phone_info when the break fires.
      id = R.id.bind_phone_btn;
      MaterialButton bindPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneBtn == null) {
        break missingId;
      }

      id = R.id.bind_phone_icon;
      ImageView bindPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneIcon == null) {
        break missingId;
      }

      id = R.id.bind_phone_info;
      TextView bindPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneInfo == null) {
        break missingId;
      }

      // Requires a LinearLayout root; after the cast, the root field refers to the same object as
      // rootView.
      return new AccountPhoneBindStatusBinding((LinearLayout) rootView, bindPhoneBtn, bindPhoneIcon,
          bindPhoneInfo);
    }
    // This path always ends in a throw, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
