/*
 * Asks for the current user's wallet with an empty JSON body and decodes the envelope's data into
 * WalletModel on the main thread.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.WalletModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * The current user's wallet.
 */
public class UsersWalletBalanceRequest extends ResultPostExecute<WalletModel> {
    public Call request() {
        return RequestExecutor.enqueue(ApiUrls.WALLET, null, WalletModel.class, this);
    }
}
