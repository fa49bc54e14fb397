/*
 * Shows the current user's bound phone and starts binding a new one. askPhone takes a number from
 * a dialog, checks it and asks BaseActivity's sendSmsCode for a code of captcha type 3, tagged
 * with this class's name. onSendSmsEvent then opens SmsCaptchaSubmitActivity with the number kept
 * in newPhone and zone 86. onResume redraws the status, so the new number shows on return.
 */
package com.belvinex.jiaoyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.blankj.utilcode.util.RegexUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.binding.AccountPhoneBindStatusBinding;
import event.SmsSendEvent;
import manager.UserCache;
import util.SmsEventChecker;
import util.ToastUtil;

/**
 * The bound phone; binding a new one sends an SMS code (captcha type 3) and continues in
 * SmsCaptchaSubmitActivity.
 */
public class AccountPhoneBindStatusActivity extends BaseActivity {

    public AccountPhoneBindStatusBinding binding;
    /**
     * Set only after the number passes the check; the SMS event handler reads the number from
     * here.
     */
    public String newPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountPhoneBindStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.bindPhoneBtn.setOnClickListener(v -> askPhone());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UsersLoginModel user = UserCache.getInstance().getUser();
        // With no cached user or an empty phone, the screen offers to bind instead of change.
        boolean bound = user != null && !TextUtils.isEmpty(user.phone);
        binding.bindPhoneInfo.setText(bound ? "已绑定手机：" + user.phone : "未绑定手机");
        binding.bindPhoneBtn.setText(bound ? "更换手机" : "绑定手机");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void askPhone() {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(this)
                .setTitle("输入手机号")
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String phone = input.getText().toString().trim();
                    // A number failing the simple mobile check is rejected before any SMS is
                    // requested.
                    if (!RegexUtils.isMobileSimple(phone)) {
                        ToastUtil.show("请输入正确的手机号");
                        return;
                    }
                    newPhone = phone;
                    // The zone is fixed at 86, and the class name lets the event handler ignore
                    // sends that other screens requested.
                    sendSmsCode("86", phone, getClass().getName(), 3);
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendSmsEvent(SmsSendEvent event) {
        // Other screens subscribe to the same event; the target class name and a successful send
        // must both match.
        if (getClass().getName().equals(event.targetClassName) && SmsEventChecker.isSendSuccess(event)) {
            Intent intent = new Intent(this, SmsCaptchaSubmitActivity.class);
            intent.putExtra("captcha_type", 3);
            intent.putExtra("phone", newPhone);
            intent.putExtra("phone_zone", "86");
            startActivity(intent);
        }
    }
}
