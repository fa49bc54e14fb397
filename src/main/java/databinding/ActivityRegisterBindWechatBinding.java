/*
 * Binds the activity_register_bind_wechat layout: a tips_text TextView and a wechat_button Button
 * under a LinearLayout root. inflate builds the tree and passes its root to bind. bind checks both
 * IDs in order and returns the holder, or throws naming the first one not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_register_bind_wechat. After bind returns, every field is set and none is null.
 */
public final class ActivityRegisterBindWechatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final Button wechatButton;

  private ActivityRegisterBindWechatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tipsText,
      @NonNull Button wechatButton) {
    this.rootView = rootView;
    this.tipsText = tipsText;
    this.wechatButton = wechatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBindWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBindWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and then adds the root to parent when asked, so root is never parent;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register_bind_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBindWechatBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // tips_text is checked before wechat_button, so it is the one reported if both are absent.
      id = R.id.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }


      id = R.id.wechat_button;
      Button wechatButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatButton == null) {
        break missingId;
      }


      // ClassCastException here if the layout root is not a LinearLayout.
      return new ActivityRegisterBindWechatBinding((LinearLayout) rootView, tipsText, wechatButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
