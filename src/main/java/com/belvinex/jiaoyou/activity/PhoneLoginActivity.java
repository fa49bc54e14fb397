/*
 * Lets a user sign in with a phone number or through WeChat. The login button is enabled once the
 * number passes a simple mobile check. The button asks the server which login way applies for zone
 * 86, then either requests an SMS code, whose result event opens the captcha screen, or opens
 * password login. The WeChat button starts an authorization tagged with a random state, and the
 * matching auth event yields a code. That code fetches the WeChat profile and then drives a WeChat
 * login, whose 404 reply leads to registration. Both event handlers rely on the EventBus
 * registration made in onStart and dropped in onDestroy.
 */
package com.belvinex.jiaoyou.activity;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.ThirdAccountBaseActivity;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.model.WechatUserInfoModel;
import com.belvinex.jiaoyou.net.LoginRegisterWayRequest;
import com.belvinex.jiaoyou.net.LoginWechatRequest;
import com.belvinex.jiaoyou.net.WechatUserInfoRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.UUID;

import databinding.ActivityPhoneLoginBinding;

import event.SmsSendEvent;
import event.WechatAuthEvent;

import manager.AuthSdkConfig;
import manager.UserCache;

import util.SmsEventChecker;
import util.ToastUtil;

import loading.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入手机号.
 */
public class PhoneLoginActivity extends ThirdAccountBaseActivity {

    public ActivityPhoneLoginBinding binding;

    /**
     * Set by WechatUserInfoFetcher before WechatLoginSubmit runs, and read later by
     * startRegisterSubmitActivity. They stay empty until a WeChat profile with both ids arrives.
     */
    public String wechatOpenId = "";
    public String wechatUnionId = "";

    /**
     * A new random value for each WeChat authorization. Only an auth response carrying the same
     * value is acted on, so a new click makes earlier responses stale.
     */
    public String wechatState;
    /**
     * The login way returned by the server, kept so onSendSmsEvent can forward it to the captcha
     * screen.
     */
    public int captchaType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPhoneLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ActionBar actionBar = getSupportActionBar();
        // The title is hidden only when an action bar exists and a toolbar is set.
        if (actionBar != null && getToolbar() != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        updateWechatVisibility();
        setupListeners();
        // Runs after setupListeners, so the text watcher sees the prefilled number and a valid
        // passed-in number enables the login button at once.
        loadPhoneFromIntent();
    }

    public final void updateWechatVisibility() {
        binding.thirdParty.wechatContainer.setVisibility(
                AuthSdkConfig.getInstance().isWechatLoginEnabled() ? View.VISIBLE : View.GONE);
    }

    public final void setupListeners() {
        KeyboardUtils.registerSoftInputChangedListener(this,
                (keyboardHeight) -> onInputFocusChange(keyboardHeight));
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.loginButton.setEnabled(binding.phoneInput.getText() != null
                        && RegexUtils.isMobileSimple(binding.phoneInput.getText().toString()));
            }
        });
        binding.loginButton.setOnClickListener((v) -> onSmsLoginClick(v));
        binding.thirdParty.wechatButton.setOnClickListener((v) -> onWechatLoginClick(v));
    }

    /**
     * A keyboard height of 0 means the soft keyboard was hidden, so the phone field gives up
     * focus.
     */
    private void onInputFocusChange(int keyboardHeight) {
        if (keyboardHeight == 0) {
            binding.phoneInput.clearFocus();
        }
    }

    private void onSmsLoginClick(View v) {
        performLogin(1);
    }

    private void onWechatLoginClick(View v) {
        performLogin(0);
    }

    public final void loadPhoneFromIntent() {
        String phone = getIntent().getStringExtra("phone");
        // An absent or empty extra leaves the field as it is.
        if (!TextUtils.isEmpty(phone)) {
            binding.phoneInput.setText(phone);
        }
    }

    /**
     * @param loginType 0 for WeChat login, 1 for checking the phone number's login way
     */
    public final void performLogin(int loginType) {
        try {
            KeyboardUtils.hideSoftInput(this);

            // Any loginType other than 0 or 1 does nothing, and exceptions from either branch are
            // only logged.
            if (loginType == 0) {
                // Because every attempt gets a fresh UUID, only the latest authorization response
                // passes the check in onWechatLoginEvent.
                wechatState = UUID.randomUUID().toString();
                startWechatAuth(wechatState);
            } else if (loginType == 1) {
                if (binding.phoneInput.getText() == null) {
                    return;
                }
                // The zone is fixed to 86 here and in every later step. The reply arrives in
                // LoginWayCheck.onPostExecute.
                new LoginWayCheck().request("86",
                        binding.phoneInput.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startRegisterSubmitActivity(String nickname, int sex,
                                            String headImgUrl, String accessToken,
                                            String refreshToken) {
        // The openid and unionid come from the fields set by WechatUserInfoFetcher; the other
        // values come from the fetched profile passed in.
        Intent intent = new Intent(this, RegisterSubmitActivity.class);
        intent.putExtra("nickname", nickname);
        intent.putExtra("gender", sex);
        intent.putExtra("wx_openid", wechatOpenId);
        intent.putExtra("access_token", accessToken);
        intent.putExtra("type", 1);
        intent.putExtra("faceurl", headImgUrl);
        intent.putExtra("unionid", wechatUnionId);
        intent.putExtra("refresh_token", refreshToken);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Registration happens in onStart but is released only here, so events still arrive while
        // the screen is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendSmsEvent(SmsSendEvent event) {
        try {
            // Every SMS send result is broadcast. Only events tagged with this class's name, as
            // passed to sendSmsCode in LoginWayCheck, go further.
            if (!getClass().getName().equals(event.targetClassName)) {
                return;
            }

            // A failed send leaves the user on this screen without navigating.
            boolean sendSuccess = SmsEventChecker.isSendSuccess(event);
            if (sendSuccess && binding.phoneInput.getText() != null) {
                Intent intent = new Intent(this, SmsCaptchaSubmitActivity.class);
                intent.putExtra("captcha_type", captchaType);
                intent.putExtra("phone", binding.phoneInput.getText().toString());
                intent.putExtra("phone_zone", "86");
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // EventBus rejects a second registration, and onStart runs again each time the screen
        // returns to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLoginEvent(WechatAuthEvent event) {
        try {
            // Responses from another authorization are dropped. Before any WeChat click
            // wechatState is null, so an event with a non-null state never matches.
            if (!event.resp.state.equals(wechatState)) {
                return;
            }
            // The pending flag is cleared for every matching response, including errors, before
            // errCode is checked.
            wechatAuthPending = false;
            // A non-zero errCode ends the flow without any message.
            if (event.resp.errCode != 0) {
                return;
            }
            String code = event.resp.code;
            if (TextUtils.isEmpty(code)) {
                return;
            }
            new WechatUserInfoFetcher().request(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog while the profile is requested, then on success chains into
     * WechatLoginSubmit. Any failure here ends the WeChat flow.
     */
    public class WechatUserInfoFetcher extends WechatUserInfoRequest {
        @Override
        public Call request(String accessToken) {
            // The loading dialog is shown on the topmost activity rather than on this one.
            LoadingDialog.getInstance().show(com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                    R.string.dialog_request_submit);
            return super.request(accessToken);
        }

        @Override
        public void onPostExecute(WechatUserInfoModel userInfo) {
            // The login call needs both ids, so a profile missing either one only hides the
            // dialog.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.openid)
                    && !TextUtils.isEmpty(userInfo.unionid)) {
                wechatOpenId = userInfo.openid;
                wechatUnionId = userInfo.unionid;
                // The dialog stays up into the login request, and that request's error path
                // dismisses it.
                new WechatLoginSubmit(userInfo).request(wechatOpenId, wechatUnionId);
            } else {
                LoadingDialog.getInstance().dismiss();
            }
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            LoadingDialog.getInstance().dismiss();
            ToastUtil.showToast(result.msg);
        }
    }

    /**
     * Keeps the fetched profile so that a 404 reply can prefill registration.
     */
    public class WechatLoginSubmit extends LoginWechatRequest {

        public WechatUserInfoModel wechatUserInfo;

        public WechatLoginSubmit(WechatUserInfoModel wechatUserInfo) {
            this.wechatUserInfo = wechatUserInfo;
        }

        @Override
        public void onPostExecute(UsersLoginModel user) {
            // The whole login response is handed to UserCache together with this activity.
            UserCache.getInstance().onLoginSuccess(PhoneLoginActivity.this, user);
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            LoadingDialog.getInstance().dismiss();
            // With a null result, only the dialog is dismissed.
            if (result == null) {
                return;
            }
            int errorCode = result.code;
            // 404: no account bound to this WeChat user yet, go to registration
            if (errorCode != 404) {
                ToastUtil.showToast(result.msg);
            } else {
                startRegisterSubmitActivity(wechatUserInfo.nickname, wechatUserInfo.sex,
                        wechatUserInfo.headimgurl, wechatUserInfo.access_token,
                        wechatUserInfo.refresh_token);
            }
        }
    }

    public class LoginWayCheck extends LoginRegisterWayRequest {
        @Override
        public Call request(String phoneZone, String phone) {
            LoadingDialog.getInstance().show(PhoneLoginActivity.this, R.string.dialog_request_submit);
            return super.request(phoneZone, phone);
        }

        @Override
        public void onPostExecute(Integer captchaType) {
            try {
                // The dialog is dismissed before branching, so a value other than 0, 1 or 2 just
                // closes the dialog and stays on this screen.
                LoadingDialog.getInstance().dismiss();
                // 0 and 1 continue with an SMS captcha, 2 goes to password login
                if (captchaType == 0
                        || captchaType == 1) {
                    // Saved before sendSmsCode so the later SMS event forwards the type
                    // received here. onSendSmsEvent ignores events whose targetClassName differs
                    // from the class name passed below.
                    PhoneLoginActivity.this.captchaType = captchaType;
                    if (binding.phoneInput.getText() != null) {
                        sendSmsCode("86",
                                binding.phoneInput.getText().toString(),
                                PhoneLoginActivity.this.getClass().getName(), PhoneLoginActivity.this.captchaType);
                    }
                } else if (captchaType == 2) {
                    // Nothing happens when the field has no text object.
                    if (binding.phoneInput.getText() == null) {
                        return;
                    }
                    Intent intent = new Intent(PhoneLoginActivity.this, AccountPwdLoginActivity.class);
                    intent.putExtra("phone_zone", "86");
                    intent.putExtra("phone", binding.phoneInput.getText().toString());
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            LoadingDialog.getInstance().dismiss();
            ToastUtil.showToast(result.msg);
        }
    }
}
