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

import androidx.viewbinding.ViewBinding;
import o0000OO.OooO0o_2;

/**
 * Binding for activity_visitors: eight required children under a LinearLayout root. contentLay is
 * also a LinearLayout, so it and rootView share a type but are different views.
 */
public final class ActivityVisitorsBinding implements ViewBinding {
  @OooO0Oo.o000OO_2
  public final LinearLayout rootView;

  @OooO0Oo.o000OO_2
  public final MaterialButton buyMember;

  @OooO0Oo.o000OO_2
  public final LinearLayout contentLay;

  @OooO0Oo.o000OO_2
  public final TextView greetUserName;

  @OooO0Oo.o000OO_2
  public final RelativeLayout notVipLay;

  @OooO0Oo.o000OO_2
  public final RecyclerView recyclerView;

  @OooO0Oo.o000OO_2
  public final SmartRefreshLayout refreshLayout;

  @OooO0Oo.o000OO_2
  public final SpinKitView spinKit;

  @OooO0Oo.o000OO_2
  public final TextView visitorsNum;

  public ActivityVisitorsBinding(@OooO0Oo.o000OO_2 LinearLayout rootView,
      @OooO0Oo.o000OO_2 MaterialButton buyMember, @OooO0Oo.o000OO_2 LinearLayout contentLay,
      @OooO0Oo.o000OO_2 TextView greetUserName, @OooO0Oo.o000OO_2 RelativeLayout notVipLay,
      @OooO0Oo.o000OO_2 RecyclerView recyclerView,
      @OooO0Oo.o000OO_2 SmartRefreshLayout refreshLayout,
      @OooO0Oo.o000OO_2 SpinKitView spinKit, @OooO0Oo.o000OO_2 TextView visitorsNum) {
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
  @OooO0Oo.o000OO_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @OooO0Oo.o000OO_2
  public static ActivityVisitorsBinding inflate(@OooO0Oo.o000OO_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @OooO0Oo.o000OO_2
  public static ActivityVisitorsBinding inflate(@OooO0Oo.o000OO_2 LayoutInflater inflater,
      @OooO0Oo.o0000OO0_2 ViewGroup parent, boolean attachToParent) {
    // The view is inflated first and added afterwards, so bind sees the inflated root even when it
    // is attached. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_visitors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @OooO0Oo.o000OO_2
  public static ActivityVisitorsBinding bind(@OooO0Oo.o000OO_2 View rootView) {
    int id;
    missingId: {
      id = R.id.buy_member;
      MaterialButton buyMember = (MaterialButton) OooO0o_2.OooO00o(rootView, id);
      if (buyMember == null) {
        break missingId;
      }

      id = R.id.content_lay;
      LinearLayout contentLay = (LinearLayout) OooO0o_2.OooO00o(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.greet_user_name;
      TextView greetUserName = (TextView) OooO0o_2.OooO00o(rootView, id);
      if (greetUserName == null) {
        break missingId;
      }

      id = R.id.not_vip_lay;
      RelativeLayout notVipLay = (RelativeLayout) OooO0o_2.OooO00o(rootView, id);
      if (notVipLay == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) OooO0o_2.OooO00o(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id is camelCase while its neighbours are snake_case, and it must match the layout
      // exactly as declared there.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) OooO0o_2.OooO00o(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = (SpinKitView) OooO0o_2.OooO00o(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.visitors_num;
      TextView visitorsNum = (TextView) OooO0o_2.OooO00o(rootView, id);
      if (visitorsNum == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. greetUserName and visitorsNum are both TextView,
      // so swapping them compiles and binds the wrong views.
      return new ActivityVisitorsBinding((LinearLayout) rootView, buyMember, contentLay,
          greetUserName, notVipLay, recyclerView, refreshLayout, spinKit, visitorsNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
