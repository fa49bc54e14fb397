/*
 * Binds the chat screen layout, exposing a ChatToolbar, a plain View, a FrameLayout, a
 * RecyclerView and a SmartRefreshLayout, plus a nested ChatToolbarBinding for the included
 * toolbar. inflate creates the tree and passes its root to bind. bind looks up the six IDs in
 * order and wraps the include_toolbar view in ChatToolbarBinding as soon as it is found. It throws
 * a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvinex.jiaoyou.R;
import com.belvinex.library.chattoolbar.ChatToolbar;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatBinding implements ViewBinding {
  @annotations.NonNull2
  public final RelativeLayout root;

  @annotations.NonNull2
  public final  ChatToolbar chatToolbar;

  /**
   * Typed as a plain View, so a view of any class with ID height_view satisfies the lookup.
   */
  @annotations.NonNull2
  public final  View heightView;

  /**
   * Built by ChatToolbarBinding.bind from the view found under include_toolbar, not taken directly
   * from the lookup.
   */
  @annotations.NonNull2
  public final  ChatToolbarBinding includeToolbar;

  @annotations.NonNull2
  public final  RecyclerView recyclerView;

  @annotations.NonNull2
  public final  SmartRefreshLayout refreshLayout;

  @annotations.NonNull2
  public final  FrameLayout toolbarLay;

  public ChatBinding(@annotations.NonNull2 RelativeLayout root,
       @annotations.NonNull2 ChatToolbar chatToolbar,
       @annotations.NonNull2 View heightView,
       @annotations.NonNull2 ChatToolbarBinding includeToolbar,
       @annotations.NonNull2 RecyclerView recyclerView,
       @annotations.NonNull2 SmartRefreshLayout refreshLayout,
       @annotations.NonNull2 FrameLayout toolbarLay) {
    this.root = root;
    this.chatToolbar = chatToolbar;
    this.heightView = heightView;
    this.includeToolbar = includeToolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbarLay = toolbarLay;
  }

  @Override
  @annotations.NonNull2
  public RelativeLayout getRoot() {
    return root;
  }

  @annotations.NonNull2
  public static ChatBinding inflate(@annotations.NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @annotations.NonNull2
  public static ChatBinding inflate(@annotations.NonNull2 LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the explicit addView below does that, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ChatBinding.bind(root);
  }

  @annotations.NonNull2
  public static ChatBinding bind(@annotations.NonNull2 View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // The order is chat_toolbar, height_view, include_toolbar, recycler_view, refreshLayout,
      // toolbar_lay, and the earliest missing ID is the one reported.
      id = R.id.chat_toolbar;
      ChatToolbar chatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatToolbar == null) {
        break missingId;
      }

      id = R.id.height_view;
      View heightView = ViewBindings.findChildViewById(rootView, id);
      if (heightView == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs before recycler_view and the later IDs are checked, so any exception from binding the
      // toolbar surfaces before those lookups.
      ChatToolbarBinding binding_includeToolbar = ChatToolbarBinding.bind(includeToolbar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_lay;
      FrameLayout toolbarLay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLay == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ChatBinding((RelativeLayout) rootView, chatToolbar, heightView,
          binding_includeToolbar, recyclerView, refreshLayout, toolbarLay);
    }
    // For example, if toolbar_lay is absent but every other view is present, id is toolbar_lay
    // here and the message ends with :id/toolbar_lay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
