/*
 * Deletes one answer by id. The reply, a list of the remaining answers, is parsed and delivered to
 * this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.MyAnswerModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Deletes an answer; answers the ones left.
 */
public class DeleteMyAnswerRequest extends ResultPostExecute<List<MyAnswerModel>> {
    public Call request(int id) {
        // The TypeToken supplies the List<MyAnswerModel> type. A Class literal cannot express it.
        Type type = new TypeToken<List<MyAnswerModel>>() {
        }.getType();
        // id is the answer's own id, not the id of the question it answers.
        return RequestExecutor.enqueue(ApiUrls.ANSWER_DELETE, RequestExecutor.params("id", id), type, this);
    }
}
