/*
 * Binds the pictures layout, a FrameLayout root holding a loading view, a content frame, a
 * SmartRefreshLayout and a RecyclerView. inflate creates the tree and defers to bind. bind looks
 * the four views up in fixed order and builds the holder only after all are found. The first
 * lookup that fails stops the search and produces a NullPointerException naming that ID, so later
 * views are not checked.
 */
package app.ui.binding;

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
 * Holds the views of pictures. After bind returns, every field is set and none is null.
 */
public final class PicturesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget carrying loading_view satisfies the lookup.
   */
  @NonNull
  public final View loadingView;

  /**
   * A FrameLayout found under content_view. It is separate from rootView, which is also a
   * FrameLayout but is the layout root itself.
   */
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private PicturesBinding(@NonNull FrameLayout rootView,
      @NonNull View loadingView,
      @NonNull FrameLayout contentView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.contentView = contentView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so attaching is decided only by attachToParent, which needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // Lookups run loading_view, content_view, refresh_layout, recycler_view. For example, with
      // refresh_layout and recycler_view both missing, the message names refresh_layout.
      id = R.id.loading_view;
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
      // The lookup result is assigned to SmartRefreshLayout, so the view with this ID must be that
      // type.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }


      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }


      // The final cast needs the root to be a FrameLayout; otherwise ClassCastException occurs
      // even when all four children were found.
      return new PicturesBinding((FrameLayout) rootView, loadingView, contentView, refreshLayout, recyclerView);
    }
    // id holds whichever of the four IDs was being checked when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
