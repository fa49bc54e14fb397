/*
 * Fetches the server configuration with no parameters. The reply is parsed into the nested
 * ChatConfig.Config type and delivered to this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import manager.ChatConfig;

import okhttp3.Call;

/**
 * The app config of the server (IM appid, OSS path, prices, SDK keys, switches, server time).
 */
public class AppConfigRequest extends ResultPostExecute<ChatConfig.Config> {
    /**
     * The returned Call can be cancelled if the caller stops waiting for the config.
     */
    public Call request() {
        return RequestExecutor.enqueue(ApiUrls.APP_CONFIG, null, ChatConfig.Config.class, this);
    }
}
