/*
 * View binding for activity_member_centre. inflate reads the layout, attaches it to a parent if
 * asked, then calls bind. bind looks up seven views by id in a fixed order: content layout,
 * avatar, nickname, member deadline, the price and privilege lists, and the pay button. It fails
 * with the resource name of the first id it cannot find. The root view must be a FrameLayout, or
 * the cast in bind throws ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_member_centre. After bind returns, every field is set and none is null.
 */
public final class ActivityMemberCentreBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView memberDeadline;

  /**
   * Two separate lists, one for prices and one for privileges, each found by its own id.
   */
  @NonNull
  public final RecyclerView priceRecyclerView;

  @NonNull
  public final RecyclerView privilegeRecyclerView;

  @NonNull
  public final Button payButton;

  /**
   * Private, so instances are made only by bind, once all seven views have been found.
   */
  private ActivityMemberCentreBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull ImageView avatar,
      @NonNull TextView nickname,
      @NonNull TextView memberDeadline,
      @NonNull RecyclerView priceRecyclerView,
      @NonNull RecyclerView privilegeRecyclerView,
      @NonNull Button payButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatar = avatar;
    this.nickname = nickname;
    this.memberDeadline = memberDeadline;
    this.priceRecyclerView = priceRecyclerView;
    this.privilegeRecyclerView = privilegeRecyclerView;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCentreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCentreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so that its layout params apply to the root, with attaching left to the
    // step below.
    View root = inflater.inflate(R.layout.activity_member_centre, parent, false);
    if (attachToParent) {
      // attachToParent being true requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCentreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.content_layout;
      // findChildViewById searches the root's descendants for the id and returns null when there
      // is no match.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }


      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }


      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }


      id = R.id.member_deadline;
      TextView memberDeadline = ViewBindings.findChildViewById(rootView, id);
      if (memberDeadline == null) {
        break missingId;
      }


      id = R.id.price_recycler_view;
      RecyclerView priceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (priceRecyclerView == null) {
        break missingId;
      }


      id = R.id.privilege_recycler_view;
      RecyclerView privilegeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (privilegeRecyclerView == null) {
        break missingId;
      }


      id = R.id.pay_button;
      // The lookups run in this order, so when several views are missing, only the first one in
      // the order is reported.
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }


      // Reached only after all seven lookups succeeded; the cast assumes the layout's root is a
      // FrameLayout.
      return new ActivityMemberCentreBinding((FrameLayout) rootView, contentLayout, avatar, nickname, memberDeadline, priceRecyclerView, privilegeRecyclerView, payButton);
    }
    // Reached only through a break, with id holding the lookup that failed; for example, a layout
    // without pay_button gives a message naming the pay_button id resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
