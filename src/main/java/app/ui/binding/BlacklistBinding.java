/*
 * Exposes the blacklist screen's views: a content container, a RecyclerView, a SmartRefreshLayout
 * and a SpinKitView. inflate builds the tree from the layout, and bind checks for the four
 * children in order. bind returns a binding only when all are present and otherwise throws a
 * NullPointerException that names the first missing ID. Callers get the top-level LinearLayout
 * through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvinex.jiaoyou.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BlacklistBinding implements ViewBinding {
  @annotations.NonNull2
  public final LinearLayout root;

  /**
   * A LinearLayout found below the root, distinct from the root field itself.
   */
  @annotations.NonNull2
  public final  LinearLayout contentLay;

  @annotations.NonNull2
  public final  RecyclerView recyclerView;

  @annotations.NonNull2
  public final  SmartRefreshLayout refreshLayout;

  @annotations.NonNull2
  public final  SpinKitView spinKit;

  public BlacklistBinding(@annotations.NonNull2 LinearLayout root,
       @annotations.NonNull2 LinearLayout contentLay,
       @annotations.NonNull2 RecyclerView recyclerView,
       @annotations.NonNull2 SmartRefreshLayout refreshLayout,
       @annotations.NonNull2 SpinKitView spinKit) {
    this.root = root;
    this.contentLay = contentLay;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.spinKit = spinKit;
  }

  @Override
  @annotations.NonNull2
  public LinearLayout getRoot() {
    return root;
  }

  @annotations.NonNull2
  public static BlacklistBinding inflate(@annotations.NonNull2 LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and without layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @annotations.NonNull2
  public static BlacklistBinding inflate(@annotations.NonNull2 LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return BlacklistBinding.bind(root);
  }

  @annotations.NonNull2
  public static BlacklistBinding bind(@annotations.NonNull2 View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // findChildViewById searches only beneath rootView, so the root's own ID never satisfies
      // these lookups.
      id = R.id.content_lay;
      LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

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

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the fields hold the same view objects found above.
      return new BlacklistBinding((LinearLayout) rootView, contentLay, recyclerView, refreshLayout,
          spinKit);
    }
    // For example, a layout lacking spin_kit passes the first three checks, leaves id at spin_kit,
    // and produces an exception message ending with :id/spin_kit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
