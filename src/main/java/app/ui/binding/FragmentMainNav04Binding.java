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

import androidx.viewbinding.ViewBinding;
import o0000OO.OooO0o_2;

/**
 * Binding for fragment_main_nav_04: fifteen required child views under a LinearLayout root. If any
 * one is missing, bind throws. Dropping a view from the layout means removing its field, its
 * lookup and its constructor argument together.
 */
public final class FragmentMainNav04Binding implements ViewBinding {
  @OooO0Oo.o000OO_2
  public final LinearLayout rootView;

  @OooO0Oo.o000OO_2
  public final ItemView about;

  @OooO0Oo.o000OO_2
  public final CircleImageView avatarImg;

  @OooO0Oo.o000OO_2
  public final ItemView follow;

  @OooO0Oo.o000OO_2
  public final ItemView helpFeedback;

  @OooO0Oo.o000OO_2
  public final RelativeLayout lay01;

  @OooO0Oo.o000OO_2
  public final ItemView memberCenter;

  @OooO0Oo.o000OO_2
  public final ItemView myDating;

  @OooO0Oo.o000OO_2
  public final ItemView myGift;

  @OooO0Oo.o000OO_2
  public final TextView nickname;

  @OooO0Oo.o000OO_2
  public final SmartRefreshLayout refreshLayout;

  @OooO0Oo.o000OO_2
  public final ItemView setting;

  @OooO0Oo.o000OO_2
  public final ItemView stickerStore;

  @OooO0Oo.o000OO_2
  public final ItemView userBeans;

  @OooO0Oo.o000OO_2
  public final TextView vipTag;

  @OooO0Oo.o000OO_2
  public final ItemView visitor;

  public FragmentMainNav04Binding(@OooO0Oo.o000OO_2 LinearLayout rootView,
      @OooO0Oo.o000OO_2 ItemView about,
      @OooO0Oo.o000OO_2 CircleImageView avatarImg, @OooO0Oo.o000OO_2 ItemView follow,
      @OooO0Oo.o000OO_2 ItemView helpFeedback, @OooO0Oo.o000OO_2 RelativeLayout lay01,
      @OooO0Oo.o000OO_2 ItemView memberCenter, @OooO0Oo.o000OO_2 ItemView myDating,
      @OooO0Oo.o000OO_2 ItemView myGift,
      @OooO0Oo.o000OO_2 TextView nickname, @OooO0Oo.o000OO_2 SmartRefreshLayout refreshLayout,
      @OooO0Oo.o000OO_2 ItemView setting, @OooO0Oo.o000OO_2 ItemView stickerStore,
      @OooO0Oo.o000OO_2 ItemView userBeans,
      @OooO0Oo.o000OO_2 TextView vipTag, @OooO0Oo.o000OO_2 ItemView visitor) {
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
  @OooO0Oo.o000OO_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @OooO0Oo.o000OO_2
  public static FragmentMainNav04Binding inflate(@OooO0Oo.o000OO_2 LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from XML get no LayoutParams at inflate
    // time. Callers that need them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @OooO0Oo.o000OO_2
  public static FragmentMainNav04Binding inflate(@OooO0Oo.o000OO_2 LayoutInflater inflater,
      @OooO0Oo.o0000OO0_2 ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The view is added afterwards so that bind
    // gets the root itself, not the parent that the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_main_nav_04, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @OooO0Oo.o000OO_2
  public static FragmentMainNav04Binding bind(@OooO0Oo.o000OO_2 View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. Only that id is reported, so a layout
    // missing several views reveals them one at a time.
    missingId: {
      id = R.id.about;
      ItemView about = (ItemView) OooO0o_2.OooO00o(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.avatarImg;
      CircleImageView avatarImg = (CircleImageView) OooO0o_2.OooO00o(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.follow;
      ItemView follow = (ItemView) OooO0o_2.OooO00o(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.help_feedback;
      ItemView helpFeedback = (ItemView) OooO0o_2.OooO00o(rootView, id);
      if (helpFeedback == null) {
        break missingId;
      }

      id = R.id.lay_01;
      RelativeLayout lay01 = (RelativeLayout) OooO0o_2.OooO00o(rootView, id);
      if (lay01 == null) {
        break missingId;
      }

      id = R.id.member_center;
      ItemView memberCenter = (ItemView) OooO0o_2.OooO00o(rootView, id);
      if (memberCenter == null) {
        break missingId;
      }

      id = R.id.my_dating;
      ItemView myDating = (ItemView) OooO0o_2.OooO00o(rootView, id);
      if (myDating == null) {
        break missingId;
      }

      id = R.id.my_gift;
      ItemView myGift = (ItemView) OooO0o_2.OooO00o(rootView, id);
      if (myGift == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) OooO0o_2.OooO00o(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) OooO0o_2.OooO00o(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.setting;
      ItemView setting = (ItemView) OooO0o_2.OooO00o(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.sticker_store;
      ItemView stickerStore = (ItemView) OooO0o_2.OooO00o(rootView, id);
      if (stickerStore == null) {
        break missingId;
      }

      id = R.id.user_beans;
      ItemView userBeans = (ItemView) OooO0o_2.OooO00o(rootView, id);
      if (userBeans == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      TextView vipTag = (TextView) OooO0o_2.OooO00o(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      id = R.id.visitor;
      ItemView visitor = (ItemView) OooO0o_2.OooO00o(rootView, id);
      if (visitor == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly. Many neighbours share the type
      // ItemView, so a swap still compiles but binds the wrong view.
      return new FragmentMainNav04Binding((LinearLayout) rootView, about, avatarImg, follow,
          helpFeedback, lay01, memberCenter, myDating, myGift, nickname, refreshLayout, setting,
          stickerStore, userBeans, vipTag, visitor);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources don't know, and
    // that exception then replaces this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
