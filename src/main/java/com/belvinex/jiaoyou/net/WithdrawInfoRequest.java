/*
 * Fetches the withdrawal rules with an empty JSON body and decodes the data into
 * WithdrawInfoModel, which reaches onPostExecute on the main thread.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.WithdrawInfoModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Withdrawal limits and tips.
 */
public class WithdrawInfoRequest extends ResultPostExecute<WithdrawInfoModel> {
    public Call request() {
        return RequestExecutor.enqueue(ApiUrls.WITHDRAW_INFO, null, WithdrawInfoModel.class, this);
    }
}
