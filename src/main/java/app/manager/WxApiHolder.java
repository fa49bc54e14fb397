/*
 * Keeps one WeChat IWXAPI, builds it again only when none exists or a different non-null app id is
 * asked for, and registers the app id on every call.
 */
package app.manager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import manager.AppHolder;

/**
 * Holds the WeChat API object, created and registered under the app id it is asked for.
 */
public class WxApiHolder {

    public static WxApiHolder instance;

    public IWXAPI api;

    public String appId;

    public static synchronized WxApiHolder getInstance() {
        if (instance == null) instance = new WxApiHolder();
        return instance;
    }

    /**
     * 将应用注册到微信
     */
    public void registerApp(String appId) {
        // && binds tighter than ||: a new api is made when none exists, or when a non-null id
        // differs from the stored one.
        if (api == null || appId != null && !appId.equals(this.appId)) {
            api = WXAPIFactory.createWXAPI(AppHolder.getInstance().getContext(), appId, true);
            this.appId = appId;
        }
        api.registerApp(appId);
    }

    public IWXAPI getApi() {
        return api;
    }
}
