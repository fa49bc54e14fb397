/*
 * Binds the activity_security_center layout to a holder of a tv_security_level TextView and five
 * ItemView rows under a LinearLayout root. Both inflate overloads end in bind. bind resolves the
 * six IDs in field order and returns the holder only when all are present, otherwise it throws
 * naming the first ID not found.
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

import com.belvinex.itemview.ItemView;
import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_security_center. After bind returns, every field is set and none is null.
 */
public final class ActivitySecurityCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSecurityLevel;

  /**
   * ItemView is a custom view class from com.belvinex.itemview. bind only checks that a view with
   * this ID exists and assigns it as that type.
   */
  @NonNull
  public final ItemView itemPassword;

  @NonNull
  public final ItemView itemPhone;

  @NonNull
  public final ItemView itemWechat;

  @NonNull
  public final ItemView itemQq;

  @NonNull
  public final ItemView itemAlipay;

  private ActivitySecurityCenterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSecurityLevel,
      @NonNull ItemView itemPassword,
      @NonNull ItemView itemPhone,
      @NonNull ItemView itemWechat,
      @NonNull ItemView itemQq,
      @NonNull ItemView itemAlipay) {
    this.rootView = rootView;
    this.tvSecurityLevel = tvSecurityLevel;
    this.itemPassword = itemPassword;
    this.itemPhone = itemPhone;
    this.itemWechat = itemWechat;
    this.itemQq = itemQq;
    this.itemAlipay = itemAlipay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. Attachment is done by addView below, so root remains the
    // layout root and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_security_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityCenterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // tv_security_level is checked first; with it and item_qq both missing, the exception names
      // tv_security_level.
      id = R.id.tv_security_level;
      TextView tvSecurityLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityLevel == null) {
        break missingId;
      }


      id = R.id.item_password;
      // A view under item_password that is not an ItemView throws ClassCastException at this
      // assignment instead of the missing-ID exception.
      ItemView itemPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPassword == null) {
        break missingId;
      }


      id = R.id.item_phone;
      ItemView itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }


      id = R.id.item_wechat;
      ItemView itemWechat = ViewBindings.findChildViewById(rootView, id);
      if (itemWechat == null) {
        break missingId;
      }


      id = R.id.item_qq;
      ItemView itemQq = ViewBindings.findChildViewById(rootView, id);
      if (itemQq == null) {
        break missingId;
      }


      id = R.id.item_alipay;
      ItemView itemAlipay = ViewBindings.findChildViewById(rootView, id);
      if (itemAlipay == null) {
        break missingId;
      }


      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySecurityCenterBinding((LinearLayout) rootView, tvSecurityLevel, itemPassword, itemPhone, itemWechat, itemQq, itemAlipay);
    }
    // id is the ID of the first lookup that returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
