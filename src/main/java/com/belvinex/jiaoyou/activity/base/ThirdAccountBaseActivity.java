/*
 * Adds WeChat login to BaseActivity. startWechatAuth builds a SendAuth request with the user-info
 * scope and the caller's state, and records in wechatAuthPending whether the request was handed to
 * WeChat.
 */
package com.belvinex.jiaoyou.activity.base;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.manager.WxApiHolder;

/**
 * Base of the screens that log in with a third-party account: WeChat authorisation (answered by
 * WXEntryActivity with a WechatAuthEvent).
 */
public class ThirdAccountBaseActivity extends BaseActivity {

    /** True from startWechatAuth until the matching auth response arrives. */
    public boolean wechatAuthPending;

    /**
     * Asks WeChat for a user-info authorisation; the response carries the given state.
     */
    public void startWechatAuth(String state) {
        IWXAPI api = WxApiHolder.getInstance().getApi();
        // With no API yet, registers one and fetches it again before sending.
        if (api == null) {
            WxApiHolder.getInstance().registerApp(null);
            api = WxApiHolder.getInstance().getApi();
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        // sendReq returns false when the request could not be passed on, which leaves the flag
        // false.
        wechatAuthPending = api.sendReq(req);
    }
}
