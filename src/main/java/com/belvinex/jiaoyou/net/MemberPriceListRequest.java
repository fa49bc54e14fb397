/*
 * Fetches the membership price list with an empty JSON body and decodes the envelope's data as a
 * list of MemberPriceModel.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.MemberPriceModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Membership plans.
 */
public class MemberPriceListRequest extends ResultPostExecute<List<MemberPriceModel>> {
    public Call request() {
        // The anonymous TypeToken subclass keeps the element type, which List.class would lose to
        // erasure, so Gson builds real MemberPriceModel objects.
        Type type = new TypeToken<List<MemberPriceModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.MEMBER_PRICES, null, type, this);
    }
}
