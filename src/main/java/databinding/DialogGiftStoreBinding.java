/*
 * Binds dialog_gift_store, a LinearLayout root containing a content area, a user header with an
 * avatar and info text, a ViewPager with a MagicIndicator, a coin text and a recharge button. Both
 * inflate overloads finish in bind, which resolves the eight children in field order and leaves at
 * the first gap. The pager and indicator are bound as separate fields; any link between them is
 * made by callers, since bind does not make one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belvinex.jiaoyou.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of dialog_gift_store. After bind returns, every field is set and none is null.
 */
public final class DialogGiftStoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView infoText;

  /**
   * Bound as androidx ViewPager. Any pages and adapter are supplied by callers after binding.
   */
  @NonNull
  public final ViewPager pager;

  /**
   * MagicIndicator is bound here only by id and type. Nothing in bind ties it to the pager.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final Button rechargeButton;

  private DialogGiftStoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView,
      @NonNull LinearLayout userInfoLayout,
      @NonNull ImageView avatarView,
      @NonNull TextView infoText,
      @NonNull ViewPager pager,
      @NonNull MagicIndicator indicator,
      @NonNull TextView coinText,
      @NonNull Button rechargeButton) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.userInfoLayout = userInfoLayout;
    this.avatarView = avatarView;
    this.infoText = infoText;
    this.pager = pager;
    this.indicator = indicator;
    this.coinText = coinText;
    this.rechargeButton = rechargeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; its layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here. addView below does it, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gift_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftStoreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // The lookup descends only through the root's children. For example, a root that is itself
      // the content_view without a matching child fails at this first step.
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }


      id = R.id.user_info_layout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }


      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }


      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }


      // The assignment casts the found view. A view with id pager that is not a ViewPager throws
      // ClassCastException here rather than the missing-view error.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }


      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }


      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }


      id = R.id.recharge_button;
      Button rechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeButton == null) {
        break missingId;
      }


      // All eight children are already non-null here. Only the LinearLayout cast of the root can
      // still fail.
      return new DialogGiftStoreBinding((LinearLayout) rootView, contentView, userInfoLayout, avatarView, infoText, pager, indicator, coinText, rechargeButton);
    }
    // With an empty pager slot and a missing indicator, id is R.id.pager at this point, so only
    // pager is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
