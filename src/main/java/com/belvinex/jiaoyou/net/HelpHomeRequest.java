/*
 * Fetches the help start page with no parameters. The reply is parsed into HelpHomeModel and
 * delivered to this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.HelpHomeModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * The help start page.
 */
public class HelpHomeRequest extends ResultPostExecute<HelpHomeModel> {
    public Call request() {
        return RequestExecutor.enqueue(ApiUrls.HELP_HOME, null, HelpHomeModel.class, this);
    }
}
