/*
 * Forwards an authorisation response to EventBus subscribers. Any other response type is dropped,
 * and the activity finishes in every case.
 */
package com.belvinex.jiaoyou.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;

import event.WechatAuthEvent;

/**
 * Receives WeChat's answer to an authorisation request and posts it as WechatAuthEvent.
 */
public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            EventBus.getDefault().post(new WechatAuthEvent((SendAuth.Resp) resp));
        }
        finish();
    }
}
