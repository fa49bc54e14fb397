/*
 * Fetches the operator details with no parameters. The reply is parsed into CompanyModel and
 * delivered to this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.CompanyModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * The operator shown on the about page.
 */
public class CompanyInfoRequest extends ResultPostExecute<CompanyModel> {
    public Call request() {
        return RequestExecutor.enqueue(ApiUrls.COMPANY, null, CompanyModel.class, this);
    }
}
