/*
 * Shows the gift income amounts from the cached user's wallet and offers a button that opens
 * GiftIncomeWithdrawActivity. showIncome reads UserCache each time it runs, so calling it from
 * both onCreate and onResume keeps the texts current when the user returns from another screen.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import databinding.ActivityGiftIncomeBinding;

import manager.UserCache;

/**
 * 礼物收益
 */
public class GiftIncomeActivity extends BaseActivity {

    public ActivityGiftIncomeBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGiftIncomeBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
        showIncome();
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A withdrawal made from here changes the cached wallet, so the texts are shown again.
        showIncome();
    }

    /**
     * 初始化监听
     */
    public final void setupListeners() {
        binding.withdrawButton.setOnClickListener(v -> openWithdraw(v));
    }

    /**
     * 打开提现
     */
    private void openWithdraw(View view) {
        this.startActivity(new Intent(this, GiftIncomeWithdrawActivity.class));
    }

    /**
     * 显示收益
     */
    public final void showIncome() {
        try{
            // With no cached user or no wallet, the texts keep their layout values.
            if(UserCache.getInstance().getUser() != null && UserCache.getInstance().getUser().wallet != null) {
                // The pattern ##0.00 gives two decimals, no grouping and at least one integer
                // digit: 0.5 shows as 0.50 and 1234.567 as 1234.57.
                NumberFormat moneyFormat = new DecimalFormat("##0.00");
                binding.incomeText.setText(moneyFormat.format(UserCache.getInstance().getUser().wallet.giftIncome));
                // Current income is shown as the bare number, while the total is wrapped in the
                // sun_rmb_format string.
                binding.totalText.setText(this.getString(R.string.sun_rmb_format, moneyFormat.format(UserCache.getInstance().getUser().wallet.giftIncomeTotal)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
