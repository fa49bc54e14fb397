/*
 * Binds fragment_fans_list, a FrameLayout root over a content layout, a SmartRefreshLayout, a
 * RecyclerView and an empty-state FrameLayout. Both inflate overloads end in bind. bind looks the
 * four children up in field order and throws on the first one it cannot find. getRoot narrows its
 * return type to FrameLayout, so callers need no cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_fans_list. After bind returns, every field is set and none is null.
 */
public final class FragmentFansListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * SmartRefreshLayout is bound only by id and type. Any refresh or load listeners are set by
   * callers.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The empty-state container is bound as a plain FrameLayout. bind does not change its
   * visibility, so whatever the layout sets stays in effect.
   */
  @NonNull
  public final FrameLayout evEmpty;

  private FragmentFansListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout evEmpty) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.evEmpty = evEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansListBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, as a fragment returns its view without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself. The addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // The search covers only the children of rootView, so a root that is not a ViewGroup fails
      // on this first id.
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }


      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }


      id = R.id.recycler_view;
      // If recycler_view appears more than once below the root, the first match in child order is
      // bound.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }


      id = R.id.ev_empty;
      FrameLayout evEmpty = ViewBindings.findChildViewById(rootView, id);
      if (evEmpty == null) {
        break missingId;
      }


      // The root is cast to FrameLayout only after every child lookup has succeeded.
      return new FragmentFansListBinding((FrameLayout) rootView, contentLayout, refreshLayout, recyclerView, evEmpty);
    }
    // For example, if both the recycler and the empty view are missing, only recycler_view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
