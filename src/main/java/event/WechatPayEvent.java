/*
 * Event wrapping the WeChat SDK's PayResp so receivers can read the payment outcome.
 */
package event;

import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * 微信支付结果
 */
public class WechatPayEvent {
    public PayResp response;

    public WechatPayEvent(PayResp response) {
        this.response = response;
    }
}
