/*
 * Gives typed access to the fifteen child views of the fragment_main_nav_04 layout: ten ItemView
 * rows, an avatar image, two text views, a relative layout and a refresh layout. Callers reach
 * bind either directly with an inflated root or through inflate, which inflates the layout first.
 * bind resolves each view in turn and only then calls the constructor. All fields are final and
 * set once, and no instance is created unless every required view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvinex.jiaoyou.R;
import com.belvinex.itemview.ItemView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMainNav04Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts its argument to LinearLayout, so
   * any other root type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemView about;

  @NonNull
  public final CircleImageView avatarImg;

  @NonNull
  public final ItemView follow;

  @NonNull
  public final ItemView helpFeedback;

  @NonNull
  public final RelativeLayout lay01;

  @NonNull
  public final ItemView memberCenter;

  @NonNull
  public final ItemView myDating;

  @NonNull
  public final ItemView myGift;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ItemView setting;

  @NonNull
  public final ItemView stickerStore;

  @NonNull
  public final ItemView userBeans;

  @NonNull
  public final TextView vipTag;

  @NonNull
  public final ItemView visitor;

  /**
   * Stores the references as given. The non-null annotations are not enforced at run time, so a
   * caller bypassing bind must supply every view itself.
   */
  public FragmentMainNav04Binding(@NonNull LinearLayout rootView,
      @NonNull ItemView about,
      @NonNull CircleImageView avatarImg, @NonNull ItemView follow,
      @NonNull ItemView helpFeedback, @NonNull RelativeLayout lay01,
      @NonNull ItemView memberCenter, @NonNull ItemView myDating,
      @NonNull ItemView myGift,
      @NonNull TextView nickname, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ItemView setting, @NonNull ItemView stickerStore,
      @NonNull ItemView userBeans,
      @NonNull TextView vipTag, @NonNull ItemView visitor) {
    this.rootView = rootView;
    this.about = about;
    this.avatarImg = avatarImg;
    this.follow = follow;
    this.helpFeedback = helpFeedback;
    this.lay01 = lay01;
    this.memberCenter = memberCenter;
    this.myDating = myDating;
    this.myGift = myGift;
    this.nickname = nickname;
    this.refreshLayout = refreshLayout;
    this.setting = setting;
    this.stickerStore = stickerStore;
    this.userBeans = userBeans;
    this.vipTag = vipTag;
    this.visitor = visitor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNav04Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNav04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. When a parent is given it only supplies layout params, and
    // attaching is done next by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_nav_04, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNav04Binding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the code after it still knows which lookup failed.
    int id;
    missingId: {
      // Each lookup assigns id first and breaks on null, so the report names the first missing
      // view in this order. If about and avatarImg exist but follow does not, id is left at
      // R.id.follow.
      id = R.id.about;
      ItemView about = (ItemView) ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.avatarImg;
      CircleImageView avatarImg = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.follow;
      ItemView follow = (ItemView) ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.help_feedback;
      ItemView helpFeedback = (ItemView) ViewBindings.findChildViewById(rootView, id);
      if (helpFeedback == null) {
        break missingId;
      }

      id = R.id.lay_01;
      RelativeLayout lay01 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lay01 == null) {
        break missingId;
      }

      id = R.id.member_center;
      ItemView memberCenter = (ItemView) ViewBindings.findChildViewById(rootView, id);
      if (memberCenter == null) {
        break missingId;
      }

      id = R.id.my_dating;
      ItemView myDating = (ItemView) ViewBindings.findChildViewById(rootView, id);
      if (myDating == null) {
        break missingId;
      }

      id = R.id.my_gift;
      ItemView myGift = (ItemView) ViewBindings.findChildViewById(rootView, id);
      if (myGift == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // Same id name as in the visitors layout. The lookup is made through this rootView, so only
      // the view inside this layout is found.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.setting;
      ItemView setting = (ItemView) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.sticker_store;
      ItemView stickerStore = (ItemView) ViewBindings.findChildViewById(rootView, id);
      if (stickerStore == null) {
        break missingId;
      }

      id = R.id.user_beans;
      ItemView userBeans = (ItemView) ViewBindings.findChildViewById(rootView, id);
      if (userBeans == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      TextView vipTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      id = R.id.visitor;
      ItemView visitor = (ItemView) ViewBindings.findChildViewById(rootView, id);
      if (visitor == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every constructor argument is
      // non-null.
      return new FragmentMainNav04Binding((LinearLayout) rootView, about, avatarImg, follow,
          helpFeedback, lay01, memberCenter, myDating, myGift, nickname, refreshLayout, setting,
          stickerStore, userBeans, vipTag, visitor);
    }
    // Only reached by a break. getResourceName turns the numeric id into its readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
