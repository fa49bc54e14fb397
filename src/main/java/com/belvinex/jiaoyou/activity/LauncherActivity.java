package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvinex.jiaoyou.MyApplication;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.net.LoginSessionRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import binding.ActivityLauncherBinding;

import manager.UserCache;

import androidx.appcompat.app.AlertDialog;

import util.SpUtil;
import util.SpanUtils;
import util.StatusBarUtils;

/**
 * Splash screen. On first run it shows the privacy dialog and waits for consent. Once consent is
 * given, it checks the cached login and keeps the splash up for at least splashDelay before moving
 * on.
 */
public class LauncherActivity extends AppCompatActivity {
    public long startTime;

    public ActivityLauncherBinding binding;
    /**
     * Minimum splash time. If the login check takes 500 ms, the screen waits another 1500 ms.
     */
    public final int splashDelay = 2000;//闪屏时长(毫秒)

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLauncherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Until this flag is true, neither SDK init nor the login check runs from this screen.
        if (!SpUtil.getBoolean(this, "is_agree_privacy", false)) {
            //隐私协议对话框
            showPrivacyDialog();
        } else {
            StatusBarUtils.setLightMode(getWindow(), true);
            checkLoginState();
        }
    }

    public final void showPrivacyDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(LauncherActivity.this);
            final View dialogView = LayoutInflater.from(LauncherActivity.this).inflate(R.layout.dialog_view_14, null);
            Button agreeButton = dialogView.findViewById(R.id.button);
            TextView notAgreeExitButton = dialogView.findViewById(R.id.not_agree_exit);
            TextView content = dialogView.findViewById(R.id.content);
            // A highlight colour of 0 stops tapped links from leaving a coloured background.
            content.setHighlightColor(0);
            // Without a movement method, the clickable spans in the text ignore taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setText(SpanUtils.buildText(LauncherActivity.this,
                    SpanUtils.createPrivacyLinks(LauncherActivity.this, null,
                            R.string.privacy_prefix, R.string.privacy_suffix),
                    R.string.dialog_privacy_content, null));
            // The dialog cannot be cancelled, so only the two buttons close it.
            builder.setCancelable(false);
            builder.setView(dialogView);
            final androidx.appcompat.app.AlertDialog alertDialog15 = builder.create();
            Window window = alertDialog15.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.inset_round_dialog_bg);
            }
            agreeButton.setOnClickListener(view -> onAgreeClick(alertDialog15, view));
            // Leaving without agreeing keeps the flag false, so the dialog shows again on the next
            // launch.
            notAgreeExitButton.setOnClickListener(this::exitApp);
            alertDialog15.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exitApp(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning without calling super skips the default back handling, so back cannot leave
        // the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;//屏蔽back键
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onAgreeClick(androidx.appcompat.app.AlertDialog dialog, View view) {
        StatusBarUtils.setLightMode(getWindow(), true);
        dialog.dismiss();
        // Consent is saved before the SDKs start, and the SDKs start before the login check.
        SpUtil.putBoolean(this, "is_agree_privacy", true);
        MyApplication.getInstance().initSdks();

        checkLoginState();
    }

    public final void checkLoginState() {
        try {
            //记录打开的时间，用于确定闪屏时长
            startTime = System.currentTimeMillis();

            if (UserCache.getInstance().isLoggedIn()) {
                //用户已登陆过，进行自动登陆
                new AutoLoginRequest().request();
            } else {
                navigateAfterSplash();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void navigateToLogin() {
        //跳转到登陆界面
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("is_from_launcher", true);
        startActivity(intent);

        // Finishing stops back from returning to the splash.
        finish();
    }

    public void navigateAfterSplash() {
        try {
            //闪屏延时
            long shotTimeMillis = System.currentTimeMillis() - startTime;
            long waitTimeMillis = 0;
            if (shotTimeMillis < splashDelay) {
                //闪屏过快,延时闪屏
                waitTimeMillis = splashDelay - shotTimeMillis;
            }
            // A wait of 0 still posts the jump rather than running it inline.
            new Handler().postDelayed(this::navigateToLogin, waitTimeMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class AutoLoginRequest extends LoginSessionRequest {

        @Override
        public void onPostExecute(UsersLoginModel model) {
            long shotTimeMillis = System.currentTimeMillis() - startTime;
            long waitTimeMillis = 0;
            if (shotTimeMillis < splashDelay) {
                //闪屏过快,延时闪屏
                waitTimeMillis = splashDelay - shotTimeMillis;
            }
            new Handler().postDelayed(() -> enterMain(model), waitTimeMillis);
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            // This reuses the same startTime, so the failure path also keeps the splash for the
            // full delay.
            navigateAfterSplash();
        }

        private void enterMain(UsersLoginModel model) {
            UserCache.getInstance().onLoginSuccess(
                    LauncherActivity.this, model);
        }
    }
}
