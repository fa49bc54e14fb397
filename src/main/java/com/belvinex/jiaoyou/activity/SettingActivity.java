/*
 * Settings menu that sends each row to its own screen and runs three dialog flows. Confirming
 * cache clearing posts a success toast 800 ms later. Account deletion shows a warning dialog and,
 * 500 ms after it is confirmed, a second dialog whose confirm shows a toast. The quit row offers a
 * list: one item logs out through LogoutRequest behind a loading dialog, the other finishes every
 * activity. The logout request's success and error callbacks both dismiss the loader and run the
 * same onLoggedOut path.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.net.LogoutLoginRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;
import com.belvinex.library.ui.dialog.OKBottomDialog;

import databinding.ActivitySettingBinding;

import androidx.appcompat.app.AlertDialog;

import util.ToastUtil;

import loading.LoadingDialog;

/**
 * 描述：设置
 */
public class SettingActivity extends BaseActivity {
    public ActivitySettingBinding binding;

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindClickListeners();
    }

    /**
     * which is the index of the tapped entry in R.array.quit_items: 0 logs out, 1 closes the app's
     * activities, and any other index does nothing.
     */
    private void onQuitDialogItemClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // 退出登录
                LoadingDialog.getInstance().show(this, R.string.dialog_request_submit);
                new LogoutRequest().request();
                break;
            case 1:
                // Closes every activity through utilcode's ActivityUtils without sending a logout
                // request.
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                break;
        }
    }

    /**
     * Inner, not static, so its callbacks can reach the enclosing activity through
     * SettingActivity.this.
     */
    public class LogoutRequest extends LogoutLoginRequest {
        @Override
        public void onPostExecute(Boolean status) {
            LoadingDialog.getInstance().dismiss();
            // The status value is not examined; any completed request is handled the same way as
            // an error.
            logoutSucceeded(SettingActivity.this);
        }

        @Override
        public void onErrorResult(ErrorResult errorResult) {
            LoadingDialog.getInstance().dismiss();
            logoutFailed(SettingActivity.this);
        }
    }

    public final void bindClickListeners() {
        binding.itemNotify.setOnClickListener(this::onNotifySettingsClick);
        binding.itemClearCache.setOnClickListener(this::onClearCacheClick);
        binding.itemBlacklist.setOnClickListener(this::onBlacklistClick);
        binding.itemQuit.setOnClickListener(this::onQuitClick);
        binding.itemHelpFeedback.setOnClickListener(this::onHelpFeedbackClick);
        binding.itemAbout.setOnClickListener(this::onAboutClick);
        binding.itemSecurityCenter.setOnClickListener(this::onSecurityCenterClick);
        binding.itemPrivacy.setOnClickListener(this::onPrivacyClick);
        binding.itemDestroyAccount.setOnClickListener(this::onDestroyAccountClick);
    }

    //设置-通知设置
    private void onNotifySettingsClick(View v) {
        startActivity(new Intent(SettingActivity.this, SettingNotifyActivity.class));
    }

    //设置-清理缓存
    private void onClearCacheClick(View v) {
        new OKBottomDialog(this)
                .setMessage(getString(R.string.clear_cache_tips))
                .setPositiveText(getString(R.string.ok))
                .setPositiveListener(SettingActivity::onClearCacheConfirmed)
                .show();
    }

    //设置-黑名单
    private void onBlacklistClick(View v) {
        startActivity(new Intent(SettingActivity.this, BlacklistActivity.class));
    }

    //设置-退出Dialog
    private void onQuitClick(View v) {
        showQuitDialog();
    }

    //设置-帮助与反馈
    private void onHelpFeedbackClick(View v) {
        startActivity(new Intent(SettingActivity.this, HelpFeedbackActivity.class));
    }

    //设置-关于我们
    private void onAboutClick(View v) {
        startActivity(new Intent(SettingActivity.this, AboutActivity.class));
    }

    //设置-安全中心
    private void onSecurityCenterClick(View v) {
        startActivity(new Intent(SettingActivity.this, SecurityCenterActivity.class));
    }

    //设置--隐私设置
    private void onPrivacyClick(View v) {
        startActivity(new Intent(SettingActivity.this, SettingPrivacyActivity.class));
    }

    //设置-注销账号
    private void onDestroyAccountClick(View v) {
        new OKBottomDialog(this)
                .setTitle(getString(R.string.destroy_account_tips_title))
                .setMessage(getString(R.string.destroy_account_tips_content))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.ok))
                .setPositiveListener(this::onDestroyAccountTipsConfirmed)
                .show();
    }

    //设置-注销账号-确定
    private void onDestroyAccountTipsConfirmed(View v) {
        // new Handler() binds to the looper of the calling thread, here the main thread, because
        // click listeners run there; the second dialog opens 500 ms after this confirm.
        new Handler().postDelayed(this::showDestroyAccountConfirmDialog, 500);
    }

    //设置-注销账号-确定-已提交注销申请
    public static void showDestroyAccountSubmitted(View v) {
        ToastUtil.show("已提交注销申请");
    }

    //设置-注销账号-确定2
    private void showDestroyAccountConfirmDialog() {
        new OKBottomDialog(SettingActivity.this)
                .setMessage(getString(R.string.destroy_account_account_tips_content))
                .setPositiveText(getString(R.string.ok))
                .setPositiveListener(SettingActivity::showDestroyAccountSubmitted)
                .show();
    }

    public final void showQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.operating);
        builder.setItems(R.array.quit_items, this::onQuitDialogItemClick);
        builder.show();
    }

    // 设置-清理缓存-确定
    public static void onClearCacheConfirmed(View v) {
        // Posts to the main looper, since dialog listeners run on the main thread, and shows the
        // success toast 800 ms after the confirm.
        new Handler().postDelayed(SettingActivity::showClearCacheSuccess, 800);
    }

    public static void showClearCacheSuccess() {
        ToastUtil.show(R.string.clear_cache_success);
    }

    /**
     * logoutSucceeded and logoutFailed do the same thing, so a failed logout request leaves the
     * app in the same state as a successful one.
     */
    public static void logoutSucceeded(SettingActivity activity) {
        activity.onLoggedOut();
    }

    public static void logoutFailed(SettingActivity activity) {
        activity.onLoggedOut();
    }
}
