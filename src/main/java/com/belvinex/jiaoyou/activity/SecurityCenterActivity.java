/*
 * Shows the account security screen: whether phone, WeChat, QQ and Alipay are bound, a password
 * strength label and a three-tier security level, all read from the user held in UserCache.
 * onCreate builds the view, shows or hides the WeChat row, fills every row once, then wires each
 * row to its detail screen. The activity registers on the default EventBus in onStart and
 * unregisters in onDestroy. While registered, bind events re-read the social rows and the level,
 * and user-info events redraw everything, on the main thread. Each refresh method catches and
 * prints its own exceptions, so a failure leaves the affected rows as they were.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.BaseActivity;
import com.belvinex.jiaoyou.model.UsersSsoModel;

import databinding.ActivitySecurityCenterBinding;

import event.BindAccountChangeEvent;
import event.UsersInfoChangeEvent;

import manager.AuthSdkConfig;
import manager.UserCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：安全中心
 */
public class SecurityCenterActivity extends BaseActivity {
    public ActivitySecurityCenterBinding binding;

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySecurityCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Visibility is set only here, so a change to the WeChat switch in AuthSdkConfig while
        // this screen is open shows only after the activity is recreated.
        updateWechatVisibility();
        refreshSecurityInfo();
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns to the foreground, but unregister
        // happens only in onDestroy; without this guard EventBus would throw on a second register
        // of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Redraws the phone row, the social rows and the level, then the password row. pwdLevel 1, 2
     * and 3 each pick their own string; any other value, such as 0, leaves the password row text
     * unchanged.
     */
    public final void refreshSecurityInfo(){
        try {
            refreshPhoneBindStatus();
            refreshSsoBindStatus();
            refreshSecurityLevel();

            if (UserCache.getInstance().getUser() != null) {
                //根据pwdLevel展示
                if (UserCache.getInstance().getUser().pwdLevel == 1) {
                    binding.itemPassword.setRightText(getString(R.string.pwd_level1));
                } else if (UserCache.getInstance().getUser().pwdLevel == 2) {
                    binding.itemPassword.setRightText(getString(R.string.pwd_level2));
                } else if (UserCache.getInstance().getUser().pwdLevel == 3) {
                    binding.itemPassword.setRightText(getString(R.string.pwd_level3));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPhoneClick(View v) {
        startActivity(new Intent(this, AccountPhoneBindStatusActivity.class));
    }

    private void onWechatBindClick(View v) {
        Intent intent = new Intent(SecurityCenterActivity.this, AccountBindStatusActivity.class);
        // Type 1 marks the WeChat row; the QQ and Alipay rows send 2 and 3 under the same extra
        // key, and all three open the same screen.
        intent.putExtra("bind_social_type", 1);
        startActivity(intent);
    }

    private void onPasswordClick(View v) {
        startActivity(new Intent(SecurityCenterActivity.this, ModifyPasswordActivity.class));
    }

    private void onQqBindClick(View v) {
        Intent intent = new Intent(SecurityCenterActivity.this, AccountBindStatusActivity.class);
        intent.putExtra("bind_social_type", 2);
        startActivity(intent);
    }

    private void onAlipayBindClick(View v) {
        Intent intent = new Intent(SecurityCenterActivity.this, AccountBindStatusActivity.class);
        intent.putExtra("bind_social_type", 3);
        startActivity(intent);
    }

    public final void bindClickListeners() {
        binding.itemPassword.setOnClickListener(this::onPasswordClick);
        binding.itemPhone.setOnClickListener(this::onPhoneClick);
        binding.itemWechat.setOnClickListener(this::onWechatBindClick);
        binding.itemQq.setOnClickListener(this::onQqBindClick);
        binding.itemAlipay.setOnClickListener(this::onAlipayBindClick);
    }

    /** 根据微信登录开关设置微信绑定项显示/隐藏 */
    public final void updateWechatVisibility() {
        binding.itemWechat.setVisibility(
                AuthSdkConfig.getInstance().isWechatEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * A null user or a null sso returns before any row is touched, so the rows keep their layout
     * text or their last values. Otherwise each row shows already_bind when its id field is
     * non-empty and not_bind when it is null or "".
     */
    public final void refreshSsoBindStatus() {
        try {
            if (UserCache.getInstance().getUser() == null || UserCache.getInstance().getUser().sso == null) {
                return;
            }
            UsersSsoModel ssoModel = UserCache.getInstance().getUser().sso;

            //根据各类第三方类型是否为空展示
            if (ssoModel != null && !TextUtils.isEmpty(ssoModel.wechatOpenid)) {
                binding.itemWechat.setRightText(getString(R.string.already_bind));
            } else {
                binding.itemWechat.setRightText(getString(R.string.not_bind));
            }

            if (ssoModel != null && !TextUtils.isEmpty(ssoModel.qqOpenid)) {
                binding.itemQq.setRightText(getString(R.string.already_bind));
            } else {
                binding.itemQq.setRightText(getString(R.string.not_bind));
            }

            if (ssoModel != null && !TextUtils.isEmpty(ssoModel.alipayUserid)) {
                binding.itemAlipay.setRightText(getString(R.string.already_bind));
            } else {
                binding.itemAlipay.setRightText(getString(R.string.not_bind));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the social rows, a missing user here still sets the row, to not_bind, because the
     * null check and the empty-phone check share one branch.
     */
    public final void refreshPhoneBindStatus() {
        try {
            //根据电话号码是否为空展示
            if (UserCache.getInstance().getUser() == null || TextUtils.isEmpty(UserCache.getInstance().getUser().phone)) {
                binding.itemPhone.setRightText(getString(R.string.not_bind));
            } else {
                binding.itemPhone.setRightText(getString(R.string.already_bind));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds 40 for a phone, 15 each for WeChat and QQ, and 0, 20 or 30 for pwdLevel 1, 2 or 3, to a
     * maximum of 100; Alipay adds nothing. Example: phone plus pwdLevel 2 gives 60, so level 02.
     * Phone, WeChat, QQ and pwdLevel 1 give 70, also level 02. Phone, WeChat and pwdLevel 3 give
     * 85, so level 03. A user without sso returns early, and the label is left unchanged even when
     * a phone is bound.
     */
    public final void refreshSecurityLevel() {
        try {
            if (UserCache.getInstance().getUser() == null || UserCache.getInstance().getUser().sso == null) {
                return;
            }
            UsersSsoModel ssoModel = UserCache.getInstance().getUser().sso;

            int score = 0;

            // 手机号（40分）
            if (!TextUtils.isEmpty(UserCache.getInstance().getUser().phone)) {
                score += 40;
            }

            // 微信绑定（15分）
            if (ssoModel != null && !TextUtils.isEmpty(ssoModel.wechatOpenid)) {
                score += 15;
            }

            // QQ绑定（15分）
            if (ssoModel != null && !TextUtils.isEmpty(ssoModel.qqOpenid)) {
                score += 15;
            }

            //密码强度（30分）
            if (UserCache.getInstance().getUser().pwdLevel == 1) {
                score += 0;
            } else if (UserCache.getInstance().getUser().pwdLevel == 2) {
                score += 20;
            } else if (UserCache.getInstance().getUser().pwdLevel == 3) {
                score += 30;
            }

            //根据分数区间判定安全等级
            if (score < 60) {
                binding.tvSecurityLevel.setText(R.string.security_level_01);
            } else if (score < 80) {
                binding.tvSecurityLevel.setText(R.string.security_level_02);
            } else {
                binding.tvSecurityLevel.setText(R.string.security_level_03);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 社交账号绑定/解绑事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindAccountChangeEvent(final BindAccountChangeEvent event) {
        // Only the social rows and the level change here; the phone and password rows wait for a
        // user-info event.
        refreshSsoBindStatus();
        refreshSecurityLevel();
    }

    /** 用户信息变更事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsersInfoChangeEvent(final UsersInfoChangeEvent event) {
        refreshSecurityInfo();
    }
}
