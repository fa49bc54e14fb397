/*
 * Loads one page of profile visitors: page and size become JSON numbers, and the data decodes
 * through a TypeToken into UsersModel items, the same type UsersInfoRequest returns for a single
 * profile.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.UsersModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * A page of the users who visited the current user's profile, latest first.
 */
public class VisitorsListRequest extends ResultPostExecute<List<UsersModel>> {
    public Call request(int page, int size) {
        Type type = new TypeToken<List<UsersModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.VISITORS_LIST, RequestExecutor.params("page", page, "size", size), type, this);
    }
}
