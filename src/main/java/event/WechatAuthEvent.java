/*
 * Event wrapping the WeChat SDK's SendAuth.Resp for delivery to other components.
 */
package event;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 微信授权结果
 */
public class WechatAuthEvent {
    public SendAuth.Resp resp;

    public WechatAuthEvent(SendAuth.Resp resp) {
        this.resp = resp;
    }
}
