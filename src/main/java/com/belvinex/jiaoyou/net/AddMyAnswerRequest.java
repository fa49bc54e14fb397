/*
 * Posts a question id and the answer text. The reply, a list of answers, is parsed and delivered
 * to this object's callbacks.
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
 * Answers a question (or replaces the answer); answers all of the user's answers.
 */
public class AddMyAnswerRequest extends ResultPostExecute<List<MyAnswerModel>> {
    public Call request(int problemId, String content) {
        // A TypeToken is needed because List<MyAnswerModel>.class cannot be written. Its anonymous
        // subclass keeps the element type, so the reply parses into MyAnswerModel items.
        Type type = new TypeToken<List<MyAnswerModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.ANSWER_ADD, RequestExecutor.params("problemId", problemId, "content", content), type, this);
    }
}
