/*
 * Gives typed, direct access to the views of the activity_visitors layout, so callers need no
 * repeated lookups. Callers either inflate the layout with one of the inflate methods or pass an
 * inflated root to bind. Both routes end in bind, which finds all eight child views and passes
 * them to the constructor. Every field is final and set once, and a binding is returned only when
 * each required view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvinex.jiaoyou.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVisitorsBinding implements ViewBinding {
  /**
   * Root view of the layout. bind casts the given root to LinearLayout, so a root of another type
   * throws ClassCastException before construction.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buyMember;

  @NonNull
  public final LinearLayout contentLay;

  @NonNull
  public final TextView greetUserName;

  @NonNull
  public final RelativeLayout notVipLay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView visitorsNum;

  public ActivityVisitorsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buyMember, @NonNull LinearLayout contentLay,
      @NonNull TextView greetUserName, @NonNull RelativeLayout notVipLay,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SpinKitView spinKit, @NonNull TextView visitorsNum) {
    this.rootView = rootView;
    this.buyMember = buyMember;
    this.contentLay = contentLay;
    this.greetUserName = greetUserName;
    this.notVipLay = notVipLay;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.spinKit = spinKit;
    this.visitorsNum = visitorsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only supplies layout params, and attaching happens
    // on the next lines, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_visitors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // returned null.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view. For example, if
      // buy_member is found but content_lay is not, id stays at R.id.content_lay and only that
      // name is reported.
      id = R.id.buy_member;
      MaterialButton buyMember = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buyMember == null) {
        break missingId;
      }

      id = R.id.content_lay;
      LinearLayout contentLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.greet_user_name;
      TextView greetUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greetUserName == null) {
        break missingId;
      }

      id = R.id.not_vip_lay;
      RelativeLayout notVipLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (notVipLay == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.visitors_num;
      TextView visitorsNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (visitorsNum == null) {
        break missingId;
      }

      return new ActivityVisitorsBinding((LinearLayout) rootView, buyMember, contentLay,
          greetUserName, notVipLay, recyclerView, refreshLayout, spinKit, visitorsNum);
    }
    // Reached only by a break. The numeric id is turned into its resource name so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
