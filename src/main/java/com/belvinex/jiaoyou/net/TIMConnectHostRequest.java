/*
 * Blocks on the calling thread, so Android requires it to run off the main thread. The envelope's
 * code is not checked here, and the caller parses the text itself.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;

import java.io.IOException;

import app.constant.ApiUrls;

/**
 * The IM relay host; synchronous, answers the raw envelope (data = TIMConnectHost).
 */
public class TIMConnectHostRequest {
    public String request() throws IOException {
        return RequestExecutor.execute(ApiUrls.IM_HOST, null);
    }
}
