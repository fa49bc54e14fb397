/*
 * Binds the activity_register_submit layout: an avatar image, a nickname field, male and female
 * option rows each with an icon and a label, a birthday row with its label, and a submit button.
 * inflate builds the tree and passes its root to bind. bind resolves all eleven IDs in field order
 * and builds the holder only when every one is found. Each row container and the icon and label
 * inside it get separate fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_register_submit. After bind returns, every field is set and none is null.
 */
public final class ActivityRegisterSubmitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final EditText etNickname;

  /**
   * The container row for the male option. ivMale and tvMale are looked up independently from the
   * root, so nothing here checks that they sit inside this row.
   */
  @NonNull
  public final LinearLayout layoutMale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final LinearLayout layoutFemale;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final TextView tvFemale;

  /**
   * The birthday row container; tvBirthday is found separately from the root, not through this
   * row.
   */
  @NonNull
  public final LinearLayout layoutBirthday;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final Button btnSubmit;

  private ActivityRegisterSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar,
      @NonNull EditText etNickname,
      @NonNull LinearLayout layoutMale,
      @NonNull ImageView ivMale,
      @NonNull TextView tvMale,
      @NonNull LinearLayout layoutFemale,
      @NonNull ImageView ivFemale,
      @NonNull TextView tvFemale,
      @NonNull LinearLayout layoutBirthday,
      @NonNull TextView tvBirthday,
      @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.etNickname = etNickname;
    this.layoutMale = layoutMale;
    this.ivMale = ivMale;
    this.tvMale = tvMale;
    this.layoutFemale = layoutFemale;
    this.ivFemale = ivFemale;
    this.tvFemale = tvFemale;
    this.layoutBirthday = layoutBirthday;
    this.tvBirthday = tvBirthday;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, then adds by hand, so root is the
    // layout root; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_register_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterSubmitBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // Eleven lookups follow in field order. The first missing one ends the block, so later IDs
      // are not checked and only that one ID is named in the exception.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }


      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }


      // This LinearLayout is a child row, distinct from the LinearLayout root passed to the
      // constructor.
      id = R.id.layout_male;
      LinearLayout layoutMale = ViewBindings.findChildViewById(rootView, id);
      if (layoutMale == null) {
        break missingId;
      }


      id = R.id.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }


      id = R.id.tv_male;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }


      id = R.id.layout_female;
      LinearLayout layoutFemale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFemale == null) {
        break missingId;
      }


      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }


      id = R.id.tv_female;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }


      id = R.id.layout_birthday;
      LinearLayout layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }


      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }


      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }


      // The root is cast to LinearLayout separately from the three child LinearLayouts; a root of
      // another type throws ClassCastException.
      return new ActivityRegisterSubmitBinding((LinearLayout) rootView, ivAvatar, etNickname, layoutMale, ivMale, tvMale, layoutFemale, ivFemale, tvFemale, layoutBirthday, tvBirthday, btnSubmit);
    }
    // id holds the last ID assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
