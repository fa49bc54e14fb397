/*
 * Loads the help entries of one category, sending categoryId as a JSON number and decoding the
 * data with a TypeToken for List<HelpProblemModel>. An envelope without data gives onPostExecute
 * null.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.HelpProblemModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Help entries of a category.
 */
public class ProblemsListRequest extends ResultPostExecute<List<HelpProblemModel>> {
    public Call request(int categoryId) {
        Type type = new TypeToken<List<HelpProblemModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.HELP_PROBLEMS, RequestExecutor.params("categoryId", categoryId), type, this);
    }
}
