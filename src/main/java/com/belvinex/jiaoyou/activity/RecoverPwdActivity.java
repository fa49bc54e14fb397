/*
 * Last step of a password reset: it takes the phone, zone and verified SMS code from the intent.
 * submit checks the new password and sends it with them. On success it returns to
 * AccountPwdLoginActivity for the same number.
 */
package com.belvinex.jiaoyou.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.net.ResetPasswordRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import databinding.ActivityRecoverPwdBinding;
import loading.LoadingDialog;
import util.ToastUtil;

/**
 * Sets a new password after the SMS check of "forgot password", then returns to login.
 */
public class RecoverPwdActivity extends BaseActivity {

    public ActivityRecoverPwdBinding binding;
    public String phone;
    public String phoneZone;
    /**
     * Sent with the new password; this screen never checks it itself.
     */
    public String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("phone");
        phoneZone = getIntent().getStringExtra("phone_zone");
        smsCode = getIntent().getStringExtra("sms_code");
        binding = ActivityRecoverPwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.submitButton.setOnClickListener(v -> submit());
    }

    public void submit() {
        String password = checkNewPassword(binding.passwordInput, binding.passwordConfirmInput);
        if (password == null) {
            // checkNewPassword gives null for input it refuses, and no request is sent then.
            return;
        }
        LoadingDialog.getInstance().show(this, R.string.dialog_request_submit);
        new ResetPasswordRequest() {
            @Override
            public void onPostExecute(Boolean result) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show("密码已重置，请登录");
                Intent intent = new Intent(RecoverPwdActivity.this, AccountPwdLoginActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("phone_zone", phoneZone);
                // With CLEAR_TOP, an AccountPwdLoginActivity already in the task is brought
                // forward and the screens above it are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Also finished here, so back from the login screen does not return to the reset.
                finish();
            }

            @Override
            public void onErrorResult(ErrorResult errorResult) {
                LoadingDialog.getInstance().dismiss();
                // On error the screen stays open with the typed password, so the user can retry.
                ToastUtil.show(errorResult.msg);
            }
        }.request(phoneZone, phone, smsCode, password);
    }
}
