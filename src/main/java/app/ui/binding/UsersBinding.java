/*
 * Binds the users layout: a LinearLayout root holding an included location tips block, a loading
 * view, a content frame, a SmartRefreshLayout and a RecyclerView. inflate creates the tree and
 * calls bind. bind finds each view in order and binds the tips block through
 * LocationTipsBinding.bind before checking the rest. The holder is returned only when every view,
 * including the tips block's own children, is present. Any miss throws NullPointerException naming
 * the ID that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of users. After bind returns, every field is set and none is null.
 */
public final class UsersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view: its getRoot is the view found under location_tips_id,
   * and its own fields hold that block's container and button.
   */
  @NonNull
  public final LocationTipsBinding locationTips;

  @NonNull
  public final View loadingView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private UsersBinding(@NonNull LinearLayout rootView,
      @NonNull LocationTipsBinding locationTips,
      @NonNull View loadingView,
      @NonNull FrameLayout contentView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.locationTips = locationTips;
    this.loadingView = loadingView;
    this.contentView = contentView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; no parent params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used for layout params only. The explicit addView attaches when asked, and a null
    // parent cannot be attached.
    View root = inflater.inflate(R.layout.users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.location_tips_id;
      // Looked up as a plain View because it is handed to LocationTipsBinding.bind, which casts it
      // to LinearLayout.
      View locationTips = ViewBindings.findChildViewById(rootView, id);
      if (locationTips == null) {
        break missingId;
      }
      // Runs before the later lookups. If the tips block lacks container or btn_open,
      // LocationTipsBinding.bind throws its own exception naming that inner ID, and loading_view
      // and the rest are never checked.
      LocationTipsBinding binding_locationTips = LocationTipsBinding.bind(locationTips);


      id = R.id.loading_view;
      // Typed as plain View, so any widget with loading_view passes.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }


      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }


      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }


      // Last lookup. For example, if the tips block is intact and content_view and recycler_view
      // are both absent, content_view is the ID reported.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }


      // The cast requires a LinearLayout root; binding_locationTips carries the nested holder, not
      // the raw view found earlier.
      return new UsersBinding((LinearLayout) rootView, binding_locationTips, loadingView, contentView, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
