/*
 * Binds the users_home_content layout. inflate builds the view tree from the layout resource and
 * passes its root to bind, which looks up each required child by ID and wraps the nested user_info
 * view in its own UsersHomeInfoBinding. The constructor is private, so these static methods are
 * the only way to get a binding, and the binding holds nothing beyond final view references. A
 * missing view stops bind with a NullPointerException naming the first ID not found. If a layout
 * edit drops or renames one of these IDs, the failure shows up at bind time rather than later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.ui.widget.TagView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of users_home_content. After bind returns, every field is set and none is null.
 */
public final class UsersHomeContentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TagView pictureCountTag;

  /**
   * Nested binding for the included user_info view. Its own bind runs inside this one, so a view
   * missing from users_home_info also makes this bind throw.
   */
  @NonNull
  public final UsersHomeInfoBinding userInfo;

  private UsersHomeContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ViewPager viewPager,
      @NonNull MagicIndicator magicIndicator,
      @NonNull TagView pictureCountTag,
      @NonNull UsersHomeInfoBinding userInfo) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
    this.pictureCountTag = pictureCountTag;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout params, and the view
    // is added by hand below. With attachToParent true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.users_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersHomeContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }


      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }


      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }


      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }


      id = R.id.picture_count_tag;
      TagView pictureCountTag = ViewBindings.findChildViewById(rootView, id);
      if (pictureCountTag == null) {
        break missingId;
      }


      id = R.id.user_info;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      UsersHomeInfoBinding binding_userInfo = UsersHomeInfoBinding.bind(userInfo);


      // The cast assumes the layout root is a CoordinatorLayout. Binding any other view that
      // happens to contain these IDs throws ClassCastException here.
      return new UsersHomeContentBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbarLayout, viewPager, magicIndicator, pictureCountTag, binding_userInfo);
    }
    // Reached only through a break, with id holding the ID that was not found. getResourceName
    // turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
