/*
 * Lets the user withdraw gift income to a bound payout account. The withdraw button starts
 * disabled while the limits and tips are fetched. When they arrive, the balance, tips and account
 * row are drawn and the loading layout is replaced by the content. Every edit of the amount
 * re-runs updateInputState, which enables or disables the button against the cached wallet
 * balance. A tap then checks the bound account and the server min and max before submitting, and a
 * successful submit stores the returned wallet, opens a success screen and closes this one.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.UsersSsoModel;
import com.belvinex.jiaoyou.model.WalletModel;
import com.belvinex.jiaoyou.model.WithdrawInfoModel;
import com.belvinex.jiaoyou.net.WithdrawInfoRequest;
import com.belvinex.jiaoyou.net.GiftIncomeWithdrawRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;
import com.belvinex.library.ui.dialog.OKBottomDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import databinding.GiftIncomeWithdrawBinding;

import manager.UserCache;

import util.ToastUtil;

import loading.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import event.BindAccountChangeEvent;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

public class GiftIncomeWithdrawActivity extends BaseActivity {
    public GiftIncomeWithdrawBinding binding;
    /**
     * Stays null until WithdrawInfoLoader gets a non-null reply; isInputValid and refreshBalance
     * both read it.
     */
    public WithdrawInfoModel withdrawInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GiftIncomeWithdrawBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadWithdrawInfo();
        setupListeners();
    }

    /**
     * Unregistering here pairs with registering in onStart, so the subscription survives onStop
     * and an account bound on another screen still refreshes the row before this one returns.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * onStart runs each time the screen comes back to the foreground, and EventBus refuses a
     * second registration of the same subscriber, hence the guard.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The info callback never re-enables the button; only updateInputState does, once the amount
     * is positive and within the balance.
     */
    public final void loadWithdrawInfo() {
        binding.withdrawButton.setEnabled(false);
        new WithdrawInfoLoader().request();
    }

    /**
     * String.valueOf prints the double in Java form, e.g. 100 becomes "100.0". Setting the text
     * fires the TextWatcher, so the button state is re-evaluated.
     */
    private void onFillAllClick(View view) {
        this.binding.amountEdit.setText(String.valueOf(UserCache.getInstance().getUser().wallet.giftIncome));
    }

    /**
     * With an account already bound the tap does nothing. No result is awaited; the account row is
     * refreshed through onBindAccountChangeEvent.
     */
    private void onBindAccountClick(View view) {
        UsersSsoModel sso = UserCache.getInstance().getUser().sso;
        if (sso == null || TextUtils.isEmpty(sso.alipayUserid)) {
            Intent intent = new Intent(this, AccountBindStatusActivity.class);
            intent.putExtra("bind_social_type", 3);
            startActivity(intent);
        }
    }

    private void onWithdrawClick(View view) {
        KeyboardUtils.hideSoftInput(this.binding.amountEdit);
        boolean inputValid = isInputValid();
        if (inputValid && this.binding.amountEdit.getText() != null) {
            new GiftWithdrawSubmitter().request(Double.parseDouble(this.binding.amountEdit.getText().toString()));
        }
    }

    /**
     * Checks in order: a bound account (toast), then amount >= minWithdrawMoney, then amount <=
     * maxWithdrawMoney (dialog for each). It returns true only when all three pass. Empty text
     * counts as 0. Example with min 10 and max 500: "9.99" shows the min tip, "10" and "500" pass,
     * "500.01" shows the max tip. Any exception, such as from text that is not a number, yields
     * false with no message.
     */
    public final boolean isInputValid() {
        try {
            boolean z = false;
            UsersSsoModel usersSsoModel = UserCache.getInstance().getUser().sso;
            if (usersSsoModel == null || TextUtils.isEmpty(usersSsoModel.alipayUserid)) {
                ToastUtil.showToast(R.string.withdraw_input_account_02);
            } else if (this.binding.amountEdit.getText() != null) {
                String obj = this.binding.amountEdit.getText().toString();
                if (TextUtils.isEmpty(obj)) {
                    obj = "0";
                }
                double parseDouble = Double.parseDouble(obj);
                int i = this.withdrawInfo.minWithdrawMoney;
                if (((double) i) > parseDouble) {
                    showMessageDialog(getString(R.string.withdraw_input_error_tips_02, new Object[]{Integer.valueOf(i)}));
                } else {
                    int i2 = this.withdrawInfo.maxWithdrawMoney;
                    if (((double) i2) < parseDouble) {
                        showMessageDialog(getString(R.string.withdraw_input_error_tips_03, new Object[]{Integer.valueOf(i2)}));
                    } else {
                        z = true;
                    }
                }
            }
            return z;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks against the cached gift balance, not the server limits. Above the balance, the hint
     * is hidden (8 is View.GONE), the error text is shown (0 is View.VISIBLE) and the button is
     * disabled. Exactly 0, including empty text, restores the hint and disables the button.
     * Otherwise the hint is restored and the button is enabled. Example with balance 50: "60"
     * errors, "" disables, "0.01" enables. A parse failure leaves the previous state unchanged.
     */
    public void updateInputState() {
        try {
            if (this.binding.amountEdit.getText() != null) {
                String obj = this.binding.amountEdit.getText().toString();
                if (TextUtils.isEmpty(obj)) {
                    obj = "0";
                }
                double parseDouble = Double.parseDouble(obj);
                if (parseDouble > UserCache.getInstance().getUser().wallet.giftIncome) {
                    this.binding.hintView.setVisibility(8);
                    this.binding.errorText.setVisibility(0);
                    this.binding.errorText.setText(R.string.withdraw_input_error_tips_01);
                    this.binding.withdrawButton.setEnabled(false);
                } else if (parseDouble == 0.0d) {
                    this.binding.hintView.setVisibility(0);
                    this.binding.errorText.setVisibility(8);
                    this.binding.withdrawButton.setEnabled(false);
                } else {
                    this.binding.hintView.setVisibility(0);
                    this.binding.errorText.setVisibility(8);
                    this.binding.withdrawButton.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupListeners() {
        this.binding.amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                GiftIncomeWithdrawActivity.this.updateInputState();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        this.binding.fillAllButton.setOnClickListener(view -> onFillAllClick(view));
        this.binding.withdrawButton.setOnClickListener(view -> onWithdrawClick(view));
        this.binding.accountItem.setOnClickListener(view -> onBindAccountClick(view));
    }

    /**
     * Formats the balance with two decimals, e.g. 7.5 becomes "7.50". An exception skips the tips
     * and account updates that follow it.
     */
    public final void refreshBalance() {
        try {
            NumberFormat numberFormat = new DecimalFormat("##0.00");
            this.binding.balanceText.setText(getString(R.string.gift_balance_format, new Object[]{numberFormat.format(UserCache.getInstance().getUser().wallet.giftIncome)}));
            this.binding.tipsText.setText(this.withdrawInfo.withdrawTips);
            refreshAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showMessageDialog(String str) {
        try {
            new OKBottomDialog(this).setMessage(str).setButtonText(getString(R.string.ok)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same missing-id condition also gates isInputValid and onBindAccountClick.
     */
    public final void refreshAccount() {
        try {
            UsersSsoModel usersSsoModel = UserCache.getInstance().getUser().sso;
            if (usersSsoModel == null || TextUtils.isEmpty(usersSsoModel.alipayUserid)) {
                this.binding.accountItem.setLeftText(getString(R.string.withdraw_input_account_02));
            } else {
                this.binding.accountItem.setLeftText(getString(R.string.withdraw_input_account_01, new Object[]{UserCache.getInstance().getUser().sso.alipayUserid}));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MAIN mode lets the handler touch views even when the event is posted from a background
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindAccountChangeEvent(BindAccountChangeEvent event) {
        refreshAccount();
    }

    /**
     * withdrawInfo is stored before refreshBalance because refreshBalance reads it. A null reply
     * or an error leaves the loading layout showing.
     */
    public class WithdrawInfoLoader extends WithdrawInfoRequest {

        @Override
        public void onPostExecute(WithdrawInfoModel withdrawInfoModel) {
            if (withdrawInfoModel != null) {
                GiftIncomeWithdrawActivity.this.withdrawInfo = withdrawInfoModel;
                GiftIncomeWithdrawActivity.this.refreshBalance();
                GiftIncomeWithdrawActivity.this.binding.contentLayout.setVisibility(0);
                GiftIncomeWithdrawActivity.this.binding.loadingLayout.setVisibility(8);
            }
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            ToastUtil.showToast(errorResult.msg);
        }
    }

    public class GiftWithdrawSubmitter extends GiftIncomeWithdrawRequest {

        @Override
        public Call request(double d) {
            LoadingDialog.getInstance().show(GiftIncomeWithdrawActivity.this, R.string.dialog_request_submit);
            return super.request(d);
        }

        /**
         * The cached wallet is updated before leaving, so the next screens read the new balance. A
         * null wallet only dismisses the dialog and keeps the form as it was.
         */
        @Override
        public void onPostExecute(WalletModel walletModel) {
            LoadingDialog.getInstance().dismiss();
            if (walletModel != null) {
                UserCache.getInstance().updateWallet(walletModel);
                Intent intent = new Intent(GiftIncomeWithdrawActivity.this, SuccessActivity.class);
                intent.putExtra("title", GiftIncomeWithdrawActivity.this.getString(R.string.success_03));
                intent.putExtra("message", GiftIncomeWithdrawActivity.this.getString(R.string.success_02));
                GiftIncomeWithdrawActivity.this.startActivity(intent);
                GiftIncomeWithdrawActivity.this.finish();
            }
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            LoadingDialog.getInstance().dismiss();
            ToastUtil.showToast(errorResult.msg);
        }
    }
}
