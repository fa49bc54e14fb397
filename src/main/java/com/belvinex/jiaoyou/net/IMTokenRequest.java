/*
 * Fetches the IM token synchronously through RequestExecutor.execute and returns the response text
 * unparsed. Because it blocks and throws IOException, it belongs off the main thread.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;

import java.io.IOException;

import app.constant.ApiUrls;

/**
 * The IM login token; synchronous, answers the raw envelope (data = token).
 */
public class IMTokenRequest {
    public String request() throws IOException {
        return RequestExecutor.execute(ApiUrls.IM_TOKEN, null);
    }
}
