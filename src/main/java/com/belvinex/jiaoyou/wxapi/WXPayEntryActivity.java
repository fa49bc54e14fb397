/*
 * Passes PayResp objects on to EventBus subscribers. Any other response type is dropped, and the
 * activity finishes whichever one arrives.
 */
package com.belvinex.jiaoyou.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;

import event.WechatPayEvent;

/**
 * Receives WeChat's answer to a payment and posts it as WechatPayEvent.
 */
public class WXPayEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp) {
            EventBus.getDefault().post(new WechatPayEvent((PayResp) resp));
        }
        finish();
    }
}
