/*
 * During registration, binds a WeChat account to the phone that was just verified. The button
 * starts WeChat authorisation with a fresh random state. onWechatAuthEvent accepts only the
 * response carrying that state and exchanges its code for the WeChat profile.
 * RegisterSubmitActivity then opens with the phone data from the intent and the profile fields.
 */
package com.belvinex.jiaoyou.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.activity.base.ThirdAccountBaseActivity;
import com.belvinex.jiaoyou.model.WechatUserInfoModel;
import com.belvinex.jiaoyou.net.WechatUserInfoRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.UUID;

import databinding.ActivityRegisterBindWechatBinding;
import event.WechatAuthEvent;
import loading.LoadingDialog;
import util.ToastUtil;

/**
 * Registration step that binds WeChat: after WeChat authorisation, registration opens prefilled
 * with the WeChat profile and the verified phone.
 */
public class RegisterBindWechatActivity extends ThirdAccountBaseActivity {

    public ActivityRegisterBindWechatBinding binding;
    public String phone;
    public String phoneZone;
    public String smsCode;
    /**
     * Null until the first press, so stray responses before then are ignored.
     */
    public String wechatState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("phone");
        phoneZone = getIntent().getStringExtra("phone_zone");
        smsCode = getIntent().getStringExtra("sms_code");
        binding = ActivityRegisterBindWechatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.wechatButton.setOnClickListener(v -> {
            // A new state per press; only the response to the latest attempt is accepted.
            wechatState = UUID.randomUUID().toString();
            startWechatAuth(wechatState);
        });
        // Registered in onCreate so the authorisation response arriving after the return from
        // WeChat reaches this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatAuthEvent(WechatAuthEvent event) {
        // String.valueOf turns a null state into "null", which never equals a UUID string.
        if (event.resp == null || !String.valueOf(event.resp.state).equals(wechatState)) {
            return;
        }
        // Cleared for any matching response, including a cancelled or failed one.
        wechatAuthPending = false;
        // A non-zero errCode ends the attempt silently, and the button can be pressed again.
        if (event.resp.errCode != 0) {
            return;
        }
        LoadingDialog.getInstance().show(this, R.string.dialog_request_submit);
        new WechatUserInfoRequest() {
            @Override
            public void onPostExecute(WechatUserInfoModel info) {
                LoadingDialog.getInstance().dismiss();
                Intent intent = new Intent(RegisterBindWechatActivity.this, RegisterSubmitActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("phone_zone", phoneZone);
                intent.putExtra("sms_code", smsCode);
                intent.putExtra("nickname", info.nickname);
                // The WeChat sex value is passed on as gender without change.
                intent.putExtra("gender", info.sex);
                intent.putExtra("wx_openid", info.openid);
                intent.putExtra("unionid", info.unionid);
                intent.putExtra("access_token", info.access_token);
                intent.putExtra("refresh_token", info.refresh_token);
                intent.putExtra("faceurl", info.headimgurl);
                startActivity(intent);
                // Finished so back from the submit screen skips this step.
                finish();
            }

            @Override
            public void onErrorResult(ErrorResult errorResult) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show(errorResult.msg);
            }
        }.request(event.resp.code);
    }
}
