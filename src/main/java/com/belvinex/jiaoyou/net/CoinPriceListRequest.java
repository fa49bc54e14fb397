/*
 * Fetches the coin packages with no parameters and parses the reply as a list of CoinPriceModel
 * for this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.CoinPriceModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Coin packages.
 */
public class CoinPriceListRequest extends ResultPostExecute<List<CoinPriceModel>> {
    public Call request() {
        // A TypeToken is required because the generic list type cannot be given as a Class.
        Type type = new TypeToken<List<CoinPriceModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.COIN_PRICES, null, type, this);
    }
}
