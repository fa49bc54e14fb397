/*
 * Base activity that WeChat opens. It passes each arriving intent to the shared IWXAPI, which
 * calls back onReq or onResp on this object, and it closes itself when there is nothing to handle.
 */
package com.belvinex.jiaoyou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.manager.WxApiHolder;

/**
 * Hands the intent WeChat opens with to the WeChat API; the subclass answers the response.
 */
public abstract class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance is reused.
        setIntent(intent);
        handle(intent);
    }

    public void handle(Intent intent) {
        IWXAPI api = WxApiHolder.getInstance().getApi();
        // With no API, or with an intent the SDK rejects, the activity finishes at once instead of
        // staying open empty.
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests started from WeChat are not handled; the activity only closes.
        finish();
    }
}
