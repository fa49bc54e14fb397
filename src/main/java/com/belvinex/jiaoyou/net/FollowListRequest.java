/*
 * Requests one page of followed users for the current user and parses the reply as a list of
 * FollowModel for this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.FollowModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * A page of the users the current user follows.
 */
public class FollowListRequest extends ResultPostExecute<List<FollowModel>> {
    public Call request(int page, int size) {
        // A TypeToken supplies the generic list type for parsing.
        Type type = new TypeToken<List<FollowModel>>() {
        }.getType();
        // No uid is sent, unlike the followers request, so the server picks whose list to return.
        return RequestExecutor.enqueue(ApiUrls.FOLLOW_LIST, RequestExecutor.params("page", page, "size", size), type, this);
    }
}
