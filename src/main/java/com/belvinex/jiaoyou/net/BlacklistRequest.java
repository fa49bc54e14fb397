/*
 * Requests one page of blocked users and parses the reply as a list of BlacklistModel for this
 * object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.BlacklistModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * A page of the blacklist.
 */
public class BlacklistRequest extends ResultPostExecute<List<BlacklistModel>> {
    public Call request(int page, int size) {
        // A TypeToken supplies the generic list type that a Class literal cannot express.
        Type type = new TypeToken<List<BlacklistModel>>() {
        }.getType();
        // page and size are passed as given. Which page number comes first is up to the endpoint.
        return RequestExecutor.enqueue(ApiUrls.BLACKLIST_LIST, RequestExecutor.params("page", page, "size", size), type, this);
    }
}
