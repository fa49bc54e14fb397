/*
 * Sends a withdrawal amount. The reply is parsed into WalletModel and delivered to this object's
 * callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.WalletModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Withdraws gift income to the bound Alipay account; answers the wallet after it.
 */
public class GiftIncomeWithdrawRequest extends ResultPostExecute<WalletModel> {
    public Call request(double amount) {
        // amount is a double, matching the double gift income fields in WalletModel.
        return RequestExecutor.enqueue(ApiUrls.WITHDRAW, RequestExecutor.params("amount", amount), WalletModel.class, this);
    }
}
