/*
 * Binds gift_income_withdraw: a FrameLayout root holding a LinearLayout content area with a
 * balance TextView, an amount EditText, several TextViews, an ItemView for the account, a withdraw
 * Button and a LoadingView. inflate builds the tree from R.layout.gift_income_withdraw, attaches
 * it to a parent when asked, and passes the root to bind. bind resolves the ten children one after
 * another by ID and calls the private constructor only once all exist, so each instance holds
 * every view. A missing child ends bind with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.itemview.ItemView;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.ui.widget.LoadingView;

/**
 * Holds the views of gift_income_withdraw. After bind returns, every field is set and none is null.
 */
public final class GiftIncomeWithdrawBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final EditText amountEdit;

  /**
   * Declared as TextView, so the view under R.id.fill_all_button only needs to be a TextView or a
   * subclass of it; a Button would also pass.
   */
  @NonNull
  public final TextView fillAllButton;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ItemView accountItem;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final Button withdrawButton;

  @NonNull
  public final LoadingView loadingLayout;

  private GiftIncomeWithdrawBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull TextView balanceText,
      @NonNull EditText amountEdit,
      @NonNull TextView fillAllButton,
      @NonNull TextView hintView,
      @NonNull TextView errorText,
      @NonNull ItemView accountItem,
      @NonNull TextView tipsText,
      @NonNull Button withdrawButton,
      @NonNull LoadingView loadingLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.balanceText = balanceText;
    this.amountEdit = amountEdit;
    this.fillAllButton = fillAllButton;
    this.hintView = hintView;
    this.errorText = errorText;
    this.accountItem = accountItem;
    this.tipsText = tipsText;
    this.withdrawButton = withdrawButton;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftIncomeWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftIncomeWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_income_withdraw, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here. Passing attachToParent true with a null parent throws
      // before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftIncomeWithdrawBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // Each break leaves with id holding the last ID tried. For example, if amount_edit is absent,
    // content_layout and balance_text were found, id equals R.id.amount_edit, and the message
    // reports that name.
    missingId: {

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }


      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }


      id = R.id.amount_edit;
      EditText amountEdit = ViewBindings.findChildViewById(rootView, id);
      if (amountEdit == null) {
        break missingId;
      }


      id = R.id.fill_all_button;
      TextView fillAllButton = ViewBindings.findChildViewById(rootView, id);
      if (fillAllButton == null) {
        break missingId;
      }


      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }


      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }


      id = R.id.account_item;
      ItemView accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }


      id = R.id.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }


      id = R.id.withdraw_button;
      Button withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }


      id = R.id.loading_layout;
      LoadingView loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }


      // The eleven arguments follow the constructor's parameter order. Reordering two TextView
      // arguments here would still compile but would swap the fields.
      return new GiftIncomeWithdrawBinding((FrameLayout) rootView, contentLayout, balanceText, amountEdit, fillAllButton, hintView, errorText, accountItem, tipsText, withdrawButton, loadingLayout);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message. An ID
    // unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
