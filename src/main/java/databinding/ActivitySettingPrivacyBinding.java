/*
 * Binds the privacy settings layout, whose only required child is the item_personalise_recommend
 * ItemView. Inflation and binding follow the same path as the other bindings: bind does a single
 * lookup and then casts the root to LinearLayout.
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
 * Holds the views of activity_setting_privacy. After bind returns, every field is set and none is null.
 */
public final class ActivitySettingPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemView itemPersonaliseRecommend;

  /**
   * Called only from bind, once the single lookup has returned a non-null view.
   */
  private ActivitySettingPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull ItemView itemPersonaliseRecommend) {
    this.rootView = rootView;
    this.itemPersonaliseRecommend = itemPersonaliseRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false leaves attaching to the check below, so root is always the layout's own top view.
    View root = inflater.inflate(R.layout.activity_setting_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // With a single required view, id can only hold R.id.item_personalise_recommend when the
      // exception below is thrown.
      id = R.id.item_personalise_recommend;
      ItemView itemPersonaliseRecommend = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonaliseRecommend == null) {
        break missingId;
      }


      // A root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-view message.
      return new ActivitySettingPrivacyBinding((LinearLayout) rootView, itemPersonaliseRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
