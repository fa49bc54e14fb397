/*
 * Binds the picture_view_pager_preview layout: a FrameLayout root with one HackyViewPager child.
 * inflate creates the tree and calls bind. bind finds view_pager and returns a holder with both
 * views. If the pager is missing, bind throws NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;
import com.github.chrisbanes.photoview.HackyViewPager;

/**
 * Holds the views of picture_view_pager_preview. After bind returns, every field is set and none is null.
 */
public final class PictureViewPagerPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The view registered under view_pager. bind assigns it to a HackyViewPager, so the layout must
   * declare that type for the ID.
   */
  @NonNull
  public final HackyViewPager viewPager;

  private PictureViewPagerPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureViewPagerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureViewPagerPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the explicit addView, and
    // attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.picture_view_pager_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureViewPagerPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // The only lookup. On null, control skips the return, and the throw below reports
      // view_pager.
      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }


      // ClassCastException here if the layout's root is not a FrameLayout.
      return new PictureViewPagerPreviewBinding((FrameLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
