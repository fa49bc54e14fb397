/*
 * Entry screen for login: one-key login runs through AuthLoginHelper and its
 * PhoneNumberAuthHelper, with this activity as token listener. Both token callbacks send the user
 * on to PhoneLoginActivity, and so does the phone login button.
 */
package com.belvinex.jiaoyou.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import android.view.View;

import app.pay.AuthLoginHelper;
import databinding.ActivityLoginBinding;

/**
 * Login entry: one-key login with the carrier number (AuthLoginHelper), or phone login. When the
 * number cannot be authenticated (environment check or token request), phone login opens.
 */
public class LoginActivity extends BaseActivity implements TokenResultListener {

    public ActivityLoginBinding binding;
    public PhoneNumberAuthHelper authHelper;

    /** True when the splash screen opened this screen. */
    public boolean isFromLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromLauncher = getIntent().getBooleanExtra("is_from_launcher", false);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This activity is passed as listener, so onTokenSuccess and onTokenFailed are delivered
        // here.
        authHelper = AuthLoginHelper.createAuthHelper(this, this);
        binding.oneKeyLoginButton.setOnClickListener(v -> startOneKeyLogin());
        binding.phoneLoginButton.setOnClickListener(v -> openPhoneLogin());
    }

    public void startOneKeyLogin() {
        // The same helper and listener are reused for each press of the button.
        AuthLoginHelper.startOneKeyLogin(this, authHelper, this,
                (code, context, json) -> {
                }, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                    }
                });
    }

    public void openPhoneLogin() {
        startActivity(new Intent(this, PhoneLoginActivity.class));
    }

    /**
     * The number is confirmed by the carrier; the account is entered through phone login.
     */
    @Override
    public void onTokenSuccess(String result) {
        openPhoneLogin();
    }

    /**
     * No carrier environment or a failed token request: login goes on by phone number.
     */
    @Override
    public void onTokenFailed(String result) {
        openPhoneLogin();
    }
}
