/*
 * Shows whether the current user has a social account of one type bound, and binds or unbinds it.
 * The type comes from the intent, and boundAccount reads the matching id from the cached user's
 * sso record. A bind goes through WeChat authorisation: onBindClick starts it with a fresh state,
 * and onWechatAuthEvent waits for the response carrying that state before calling submit. submit
 * sends the request, stores the returned sso on the cached user, redraws the labels and posts
 * BindAccountChangeEvent.
 */
package com.belvinex.jiaoyou.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.ThirdAccountBaseActivity;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.model.UsersSsoModel;
import com.belvinex.jiaoyou.net.BindSocialAccountRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.UUID;

import app.ui.binding.AccountBindStatusBinding;
import event.BindAccountChangeEvent;
import event.WechatAuthEvent;
import loading.LoadingDialog;
import manager.UserCache;
import util.ToastUtil;

/**
 * Binding state of a social account (bind_social_type 1 WeChat, 2 QQ, 3 Alipay): binds WeChat
 * through WeChat authorisation, unbinds a bound account, and posts BindAccountChangeEvent.
 */
public class AccountBindStatusActivity extends ThirdAccountBaseActivity {

    /**
     * Indexed directly by socialType, so index 0 is a blank filler and socialType must stay within
     * 1 to 3.
     */
    public static final String[] NAMES = {"", "微信", "QQ", "支付宝"};

    public AccountBindStatusBinding binding;
    public int socialType;
    /**
     * The random state of the last WeChat authorisation started here; it stays null until the
     * first one.
     */
    public String wechatState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1, WeChat, when the extra is absent.
        socialType = getIntent().getIntExtra("bind_social_type", 1);
        binding = AccountBindStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.bindBtn.setOnClickListener(v -> onBindClick());
        // Registered before any authorisation can start, so the WeChat response is not missed; it
        // is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        showStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** The bound account id of this type, or null. */
    public String boundAccount() {
        UsersLoginModel user = UserCache.getInstance().getUser();
        UsersSsoModel sso = user != null ? user.sso : null;
        if (sso == null) {
            return null;
        }
        // Any type other than 1 or 2 reads the Alipay user id.
        return socialType == 1 ? sso.wechatOpenid : socialType == 2 ? sso.qqOpenid : sso.alipayUserid;
    }

    public void showStatus() {
        boolean bound = !TextUtils.isEmpty(boundAccount());
        binding.tips01.setText(NAMES[socialType] + (bound ? "已绑定" : "未绑定"));
        binding.tips02.setText(bound ? "解除绑定后将不能使用" + NAMES[socialType] + "登录或提现" : "绑定" + NAMES[socialType] + "账号");
        binding.bindBtn.setText(bound ? "解除绑定" : "绑定");
    }

    public void onBindClick() {
        // A bound account of any type is unbound here without asking again; only WeChat can be
        // bound from this screen.
        if (!TextUtils.isEmpty(boundAccount())) {
            submit(null);
        } else if (socialType == 1) {
            // A new UUID per attempt, so a response to an earlier or foreign request never
            // matches.
            wechatState = UUID.randomUUID().toString();
            startWechatAuth(wechatState);
        } else {
            ToastUtil.show("请安装" + NAMES[socialType] + "后绑定");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatAuthEvent(WechatAuthEvent event) {
        // A null state becomes the text "null", and a null wechatState matches nothing, so only
        // the response to this screen's request passes.
        if (event.resp == null || !String.valueOf(event.resp.state).equals(wechatState)) {
            return;
        }
        // Cleared for any matching response; only errCode 0 goes on to bind, and other codes just
        // end the wait.
        wechatAuthPending = false;
        if (event.resp.errCode == 0) {
            submit(event.resp.code);
        }
    }

    /** Binds with the authorisation code, or unbinds when code is null. */
    public void submit(String code) {
        LoadingDialog.getInstance().show(this, R.string.dialog_request_submit);
        new BindSocialAccountRequest() {
            @Override
            public void onPostExecute(UsersSsoModel sso) {
                LoadingDialog.getInstance().dismiss();
                UsersLoginModel user = UserCache.getInstance().getUser();
                if (user != null) {
                    // The server's sso replaces the cached one, so the showStatus call below reads
                    // the new binding through boundAccount.
                    user.sso = sso;
                    UserCache.getInstance().saveUser(user);
                }
                showStatus();
                // Lets other screens that show binding state refresh.
                EventBus.getDefault().post(new BindAccountChangeEvent());
            }

            @Override
            public void onErrorResult(ErrorResult errorResult) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show(errorResult.msg);
            }
        }.request(socialType, code);
    }
}
