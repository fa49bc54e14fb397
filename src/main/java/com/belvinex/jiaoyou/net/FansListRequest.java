/*
 * Requests one page of a given user's followers. The reply is parsed as a list of FansModel for
 * this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.FansModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * A page of a user's followers.
 */
public class FansListRequest extends ResultPostExecute<List<FansModel>> {
    public Call request(int uid, int page, int size) {
        // A TypeToken keeps the generic element type for parsing.
        Type type = new TypeToken<List<FansModel>>() {
        }.getType();
        // Unlike the follow list, this request takes a uid, so it can list the followers of any
        // user.
        return RequestExecutor.enqueue(ApiUrls.FANS_LIST, RequestExecutor.params("uid", uid, "page", page, "size", size), type, this);
    }
}
