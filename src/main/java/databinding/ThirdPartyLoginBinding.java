/*
 * Binds third_party_login: a LinearLayout root holding a LinearLayout found by wechat_container
 * and a Button found by wechat_button. inflate loads the layout, optionally attaches it, and calls
 * bind, which looks up the container and then the button. Both must exist; otherwise bind throws a
 * NullPointerException naming the first one not found.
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
 * Holds the views of third_party_login. After bind returns, every field is set and none is null.
 */
public final class ThirdPartyLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout wechatContainer;

  @NonNull
  public final Button wechatButton;

  private ThirdPartyLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wechatContainer,
      @NonNull Button wechatButton) {
    this.rootView = rootView;
    this.wechatContainer = wechatContainer;
    this.wechatButton = wechatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.third_party_login, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false. This is its sole use besides
      // supplying layout params to the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.wechat_container;
      LinearLayout wechatContainer = ViewBindings.findChildViewById(rootView, id);
      if (wechatContainer == null) {
        break missingId;
      }


      // The button is searched from the root, not from wechatContainer, so it need not sit inside
      // the container.
      id = R.id.wechat_button;
      Button wechatButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatButton == null) {
        break missingId;
      }


      // Both views were found at this point, but a root that is not a LinearLayout still fails
      // this cast.
      return new ThirdPartyLoginBinding((LinearLayout) rootView, wechatContainer, wechatButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
