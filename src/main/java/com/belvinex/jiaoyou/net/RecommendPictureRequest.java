/*
 * Loads one page of the picture feed: page and size become a JSON object, and the data decodes to
 * RecommendPictureModel items through a TypeToken, because a plain List class would leave Gson
 * without the element type.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.RecommendPictureModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * A page of the picture feed.
 */
public class RecommendPictureRequest extends ResultPostExecute<List<RecommendPictureModel>> {
    public Call request(int page, int size) {
        Type type = new TypeToken<List<RecommendPictureModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.PICTURES_RECOMMEND, RequestExecutor.params("page", page, "size", size), type, this);
    }
}
