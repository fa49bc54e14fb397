/*
 * Logs in by password for a phone number passed in through the intent, or starts a password reset.
 * login checks that a password was typed, sends it with zone and number, and hands the returned
 * user to UserCache.onLoginSuccess. The forgot-password button asks BaseActivity's sendSmsCode for
 * a code of captcha type 2 to the same number, tagged with this class's name. onSendSmsEvent then
 * continues in SmsCaptchaSubmitActivity.
 */
package com.belvinex.jiaoyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.net.LoginPasswordRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.binding.AccountPwdLoginBinding;
import event.SmsSendEvent;
import loading.LoadingDialog;
import manager.UserCache;
import util.SmsEventChecker;
import util.ToastUtil;

/**
 * Password login for a phone number; "forgot password" sends an SMS code for a reset
 * (captcha type 2).
 */
public class AccountPwdLoginActivity extends BaseActivity {

    public AccountPwdLoginBinding binding;
    /**
     * Both come from the intent extras and are not edited here; every request and the reset flow
     * reuse them.
     */
    public String phoneZone;
    public String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneZone = getIntent().getStringExtra("phone_zone");
        phone = getIntent().getStringExtra("phone");
        binding = AccountPwdLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.phoneNumber.setText(phone);
        binding.login.setOnClickListener(v -> login());
        // Tagged with this class's name, so the successful send comes back only to this screen's
        // handler.
        binding.fogetPwd.setOnClickListener(v -> sendSmsCode(phoneZone, phone, getClass().getName(), 2));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void login() {
        // getText may be null, so it falls back to an empty string, which the check below rejects.
        String password = binding.password.getText() != null ? binding.password.getText().toString() : "";
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        LoadingDialog.getInstance().show(this, R.string.dialog_request_submit);
        new LoginPasswordRequest() {
            @Override
            public void onPostExecute(UsersLoginModel user) {
                LoadingDialog.getInstance().dismiss();
                // Only a successful request reaches here; errors dismiss the dialog and show the
                // server message.
                UserCache.getInstance().onLoginSuccess(AccountPwdLoginActivity.this, user);
            }

            @Override
            public void onErrorResult(ErrorResult errorResult) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show(errorResult.msg);
            }
        }.request(phoneZone, phone, password);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendSmsEvent(SmsSendEvent event) {
        // Only a successful send requested by this screen opens the code entry; a failed send
        // leaves the user here.
        if (getClass().getName().equals(event.targetClassName) && SmsEventChecker.isSendSuccess(event)) {
            Intent intent = new Intent(this, SmsCaptchaSubmitActivity.class);
            intent.putExtra("captcha_type", 2);
            intent.putExtra("phone", phone);
            intent.putExtra("phone_zone", phoneZone);
            startActivity(intent);
        }
    }
}
