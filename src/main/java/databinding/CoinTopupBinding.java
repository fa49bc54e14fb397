/*
 * Binds coin_topup: a LinearLayout root over user header views, a price area with its
 * RecyclerView, and a pay button. Either inflate overload hands the tree to bind, which looks up
 * the six children in field order and stops at the first gap. The finished holder exposes them as
 * final fields, and getRoot returns the same root that bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of coin_topup. After bind returns, every field is set and none is null.
 */
public final class CoinTopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView balance;

  /**
   * priceContainer and priceRecycler are resolved independently by id. bind does not check how
   * they are nested.
   */
  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final RecyclerView priceRecycler;

  @NonNull
  public final Button payButton;

  private CoinTopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar,
      @NonNull TextView nickname,
      @NonNull TextView balance,
      @NonNull LinearLayout priceContainer,
      @NonNull RecyclerView priceRecycler,
      @NonNull Button payButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
    this.balance = balance;
    this.priceContainer = priceContainer;
    this.priceRecycler = priceRecycler;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinTopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always receives false, and the attach happens through addView below.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.coin_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinTopupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // The lookup order sets which id is reported. If avatar and pay_button are both missing,
      // only avatar appears in the message.
      id = R.id.avatar;
      // The search covers only the children of rootView and their descendants, and the first match
      // in child order wins. A non-ViewGroup root yields null here, so the failure names avatar.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }


      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }


      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }


      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }


      id = R.id.price_recycler;
      RecyclerView priceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (priceRecycler == null) {
        break missingId;
      }


      id = R.id.pay_button;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }


      // The LinearLayout cast is checked only at this point, after every child has been found.
      return new CoinTopupBinding((LinearLayout) rootView, avatar, nickname, balance, priceContainer, priceRecycler, payButton);
    }
    // id still holds the last id assigned before the break, which is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
