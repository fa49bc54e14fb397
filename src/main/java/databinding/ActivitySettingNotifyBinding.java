/*
 * Binds the notification settings layout. Eight ItemView rows are looked up under the IDs
 * sv_notify_01 to sv_notify_08 and stored as itemNotify01 to itemNotify08, number for number. The
 * inflate overloads build the tree and hand it to bind, which checks the IDs in ascending order
 * and stops at the first absent one. A successful bind therefore guarantees that all eight rows
 * exist under a LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.itemview.ItemView;
import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_setting_notify. After bind returns, every field is set and none is null.
 */
public final class ActivitySettingNotifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemView itemNotify01;

  @NonNull
  public final ItemView itemNotify02;

  @NonNull
  public final ItemView itemNotify03;

  @NonNull
  public final ItemView itemNotify04;

  @NonNull
  public final ItemView itemNotify05;

  @NonNull
  public final ItemView itemNotify06;

  @NonNull
  public final ItemView itemNotify07;

  @NonNull
  public final ItemView itemNotify08;

  /**
   * Private; the single caller is bind, which passes only views it has already checked for null.
   */
  private ActivitySettingNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull ItemView itemNotify01,
      @NonNull ItemView itemNotify02,
      @NonNull ItemView itemNotify03,
      @NonNull ItemView itemNotify04,
      @NonNull ItemView itemNotify05,
      @NonNull ItemView itemNotify06,
      @NonNull ItemView itemNotify07,
      @NonNull ItemView itemNotify08) {
    this.rootView = rootView;
    this.itemNotify01 = itemNotify01;
    this.itemNotify02 = itemNotify02;
    this.itemNotify03 = itemNotify03;
    this.itemNotify04 = itemNotify04;
    this.itemNotify05 = itemNotify05;
    this.itemNotify06 = itemNotify06;
    this.itemNotify07 = itemNotify07;
    this.itemNotify08 = itemNotify08;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination in which a null
    // parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; false keeps the inflater
    // from adding the root, so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.activity_setting_notify, parent, false);
    // Attaching after inflation gives the same end state as inflating with attachToRoot true, but
    // leaves the root in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingNotifyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // Field names use itemNotify while IDs use sv_notify; only the trailing number pairs them,
      // so renumbering one side must be matched on the other.
      id = R.id.sv_notify_01;
      ItemView itemNotify01 = ViewBindings.findChildViewById(rootView, id);
      if (itemNotify01 == null) {
        break missingId;
      }


      id = R.id.sv_notify_02;
      ItemView itemNotify02 = ViewBindings.findChildViewById(rootView, id);
      if (itemNotify02 == null) {
        break missingId;
      }


      id = R.id.sv_notify_03;
      ItemView itemNotify03 = ViewBindings.findChildViewById(rootView, id);
      if (itemNotify03 == null) {
        break missingId;
      }


      id = R.id.sv_notify_04;
      ItemView itemNotify04 = ViewBindings.findChildViewById(rootView, id);
      if (itemNotify04 == null) {
        break missingId;
      }


      id = R.id.sv_notify_05;
      ItemView itemNotify05 = ViewBindings.findChildViewById(rootView, id);
      if (itemNotify05 == null) {
        break missingId;
      }


      id = R.id.sv_notify_06;
      ItemView itemNotify06 = ViewBindings.findChildViewById(rootView, id);
      if (itemNotify06 == null) {
        break missingId;
      }


      id = R.id.sv_notify_07;
      ItemView itemNotify07 = ViewBindings.findChildViewById(rootView, id);
      if (itemNotify07 == null) {
        break missingId;
      }


      id = R.id.sv_notify_08;
      ItemView itemNotify08 = ViewBindings.findChildViewById(rootView, id);
      if (itemNotify08 == null) {
        break missingId;
      }


      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivitySettingNotifyBinding((LinearLayout) rootView, itemNotify01, itemNotify02, itemNotify03, itemNotify04, itemNotify05, itemNotify06, itemNotify07, itemNotify08);
    }
    // Example: if rows 01 to 04 exist and sv_notify_05 does not, id still holds R.id.sv_notify_05,
    // and the exception names that entry while 06 to 08 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
