/*
 * Downloads the tag categories with an empty JSON body. Gson decodes the data through a TypeToken
 * into UsersTagCategoryModel objects, and a missing data field reaches onPostExecute as null, not
 * as an empty list.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.UsersTagCategoryModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Tag categories with their tags (the tag picker's "tags.json").
 */
public class UsersTagListRequest extends ResultPostExecute<List<UsersTagCategoryModel>> {
    public Call request() {
        Type type = new TypeToken<List<UsersTagCategoryModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.TAGS, null, type, this);
    }
}
