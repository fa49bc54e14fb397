/*
 * Requests one page of nearby users; page and size go as JSON numbers, and the data is decoded as
 * a list of UsersRecommendModel.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.UsersRecommendModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * A page of users near the location in the "data" header, nearest first.
 */
public class NearbyUsersRecommendRequest extends ResultPostExecute<List<UsersRecommendModel>> {
    public Call request(int page, int size) {
        Type type = new TypeToken<List<UsersRecommendModel>>() {
        }.getType();
        // Each call fetches a single page, so loading more means calling again with the next page
        // number and appending the result.
        return RequestExecutor.enqueue(ApiUrls.USERS_NEARBY, RequestExecutor.params("page", page, "size", size), type, this);
    }
}
