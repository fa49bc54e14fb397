/*
 * Fetches the gift list with no parameters. It passes null in the params position and parses the
 * reply as a list of GiftStoreModel for this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.GiftStoreModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * All gifts on sale.
 */
public class AllGiftStoreRequest extends ResultPostExecute<List<GiftStoreModel>> {
    public Call request() {
        // A TypeToken is used because the list element type cannot be given as a Class.
        Type type = new TypeToken<List<GiftStoreModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.GIFTS, null, type, this);
    }
}
