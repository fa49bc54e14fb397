/*
 * Gives typed access to the chat_toolbar layout. Either inflate overload builds the view tree and
 * passes its root to bind, which looks up the toolbar and then its title by ID. bind wraps the
 * root and both views in one holder whose final fields are set once in the private constructor. A
 * holder therefore exists only when every lookup succeeded; if a view is missing, bind throws
 * NullPointerException instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of chat_toolbar. After bind returns, every field is set and none is null.
 */
public final class ChatToolbarBinding implements ViewBinding {
  /**
   * The same object getRoot returns. bind casts the layout root to AppBarLayout, so binding a root
   * of any other type fails with ClassCastException before a holder is built.
   */
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ChatToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent lets the root take layout params from it, while attachToRoot is
    // false so attaching happens only in the next step. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.chat_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // id always holds the last ID tried, so the error path names the view that was absent. If both
    // views are missing, only toolbar is reported, because it is checked first.
    missingId: {

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }


      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }


      return new ChatToolbarBinding((AppBarLayout) rootView, toolbar, toolbarTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
