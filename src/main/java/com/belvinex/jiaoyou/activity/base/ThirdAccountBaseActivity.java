package com.belvinex.jiaoyou.activity.base;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.manager.WxApiHolder;

/**
 * Base of the screens that log in with a third-party account: WeChat authorisation (answered by
 * WXEntryActivity with a WechatAuthEvent) and the SMS code of the phone login.
 */
public class ThirdAccountBaseActivity extends BaseActivity {

    /** True from startWechatAuth until the matching auth response arrives. */
    public boolean wechatAuthPending;

    /**
     * Asks WeChat for a user-info authorisation; the response carries the given state.
     */
    public void startWechatAuth(String state) {
        IWXAPI api = WxApiHolder.getInstance().getApi();
        if (api == null) {
            WxApiHolder.getInstance().registerApp(null);
            api = WxApiHolder.getInstance().getApi();
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        wechatAuthPending = api.sendReq(req);
    }

    /**
     * Sends the SMS code for a phone login; the result arrives as SmsSendEvent.
     */
    public void callThirdPartyLogin(String zone, String phone, String targetClassName, int captchaType) {
        sendSmsCode(zone, phone, targetClassName, captchaType);
    }
}
