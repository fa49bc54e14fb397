/*
 * Binds the user home layout, rooted at a FrameLayout, to a main LinearLayout, three Buttons and
 * two nested bindings built from the views under content and loading_layout. bind looks up the six
 * IDs in order. For the two nested parts, it wraps each found view with the matching binding's
 * bind as soon as that view is found. The binding is built only when every lookup and nested bind
 * succeeds and the root is a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_users_home. After bind returns, every field is set and none is null.
 */
public final class ActivityUsersHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainView;

  /**
   * Holds the nested binding made from the view under R.id.content, not that view itself.
   */
  @NonNull
  public final UsersHomeContentBinding content;

  @NonNull
  public final Button chatButton;

  @NonNull
  public final Button followButton;

  @NonNull
  public final Button giftStoreButton;

  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  /**
   * Private; only bind calls it, with every argument already checked.
   */
  private ActivityUsersHomeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout mainView,
      @NonNull UsersHomeContentBinding content,
      @NonNull Button chatButton,
      @NonNull Button followButton,
      @NonNull Button giftStoreButton,
      @NonNull LoadingLayoutBinding loadingLayout) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.content = content;
    this.chatButton = chatButton;
    this.followButton = followButton;
    this.giftStoreButton = giftStoreButton;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsersHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsersHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false returns the layout root rather than the parent; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_users_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsersHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.main_view;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }


      id = R.id.content;
      // Found as a plain View; its children are checked by UsersHomeContentBinding.bind, not here.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Runs before chat_button is searched, so a failure inside the nested bind is thrown first,
      // even if later buttons are also missing.
      UsersHomeContentBinding binding_content = UsersHomeContentBinding.bind(content);


      id = R.id.chat_button;
      Button chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }


      id = R.id.follow_button;
      Button followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }


      id = R.id.gift_store_button;
      Button giftStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (giftStoreButton == null) {
        break missingId;
      }


      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Same pattern as content: the view must exist before LoadingLayoutBinding.bind is called,
      // and any exception from that call propagates.
      LoadingLayoutBinding binding_loadingLayout = LoadingLayoutBinding.bind(loadingLayout);


      return new ActivityUsersHomeBinding((FrameLayout) rootView, mainView, binding_content, chatButton, followButton, giftStoreButton, binding_loadingLayout);
    }
    // Example: if content and chat_button exist but follow_button does not, id is
    // R.id.follow_button, and the content binding already made is discarded along with the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
