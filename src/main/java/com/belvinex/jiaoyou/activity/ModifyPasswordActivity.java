/*
 * Sets or changes the login password. isSettingFirstPassword decides the mode from the intent's
 * from_type and the cached user's password level. It hides the old-password field and sends an
 * empty old password when setting a first one. After the request succeeds, the user is fetched
 * again, saved and announced with UsersInfoChangeEvent, while the screen closes at once.
 */
package com.belvinex.jiaoyou.activity;

import android.os.Bundle;
import android.view.View;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.net.LoginSessionRequest;
import com.belvinex.jiaoyou.net.ModifyPasswordRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import org.greenrobot.eventbus.EventBus;

import databinding.ActivityModifyPasswordBinding;
import event.UsersInfoChangeEvent;
import loading.LoadingDialog;
import manager.UserCache;
import util.ToastUtil;

/**
 * Sets the password (from_type 1, after registration, or when none is set yet) or changes it,
 * which asks for the old one.
 */
public class ModifyPasswordActivity extends BaseActivity {

    public ActivityModifyPasswordBinding binding;

    /** 1 when opened to set a first password. */
    public int fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromType = getIntent().getIntExtra("from_type", 0);
        binding = ActivityModifyPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The mode is fixed at creation for the field's visibility but read again from the cache
        // at submit time.
        binding.oldPasswordInput.setVisibility(isSettingFirstPassword() ? View.GONE : View.VISIBLE);
        binding.submitButton.setOnClickListener(v -> submit());
    }

    public boolean isSettingFirstPassword() {
        UsersLoginModel user = UserCache.getInstance().getUser();
        // No cached user or a pwdLevel of 0 also counts as having no password, so no old password
        // is asked for.
        return fromType == 1 || user == null || user.pwdLevel == 0;
    }

    public void submit() {
        String password = checkNewPassword(binding.passwordInput, binding.passwordConfirmInput);
        // checkNewPassword returns null for input it refuses, and nothing is sent then.
        if (password == null) {
            return;
        }
        LoadingDialog.getInstance().show(this, R.string.dialog_request_submit);
        new ModifyPasswordRequest() {
            @Override
            public void onPostExecute(Boolean result) {
                LoadingDialog.getInstance().dismiss();
                // The server rates the new password: the user fetched again carries its level.
                new LoginSessionRequest() {
                    @Override
                    public void onPostExecute(UsersLoginModel model) {
                        UserCache.getInstance().saveLogin(model);
                        EventBus.getDefault().post(new UsersInfoChangeEvent());
                    }
                }.request();
                // The toast and finish run without waiting for the user refresh above, which saves
                // to the cache on its own.
                ToastUtil.show("密码设置成功");
                finish();
            }

            @Override
            public void onErrorResult(ErrorResult errorResult) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show(errorResult.msg);
            }
        }.request(isSettingFirstPassword() ? "" : binding.oldPasswordInput.getText().toString(), password);
    }
}
