/*
 * Searches the help entries by keyword, sent as a JSON string, and decodes the matches through a
 * TypeToken for List<HelpProblemModel>. Each Call is independent, so an earlier search's answer
 * can still arrive after a later one.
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
 * Help entries whose title or answer contains the keyword.
 */
public class UserHelpSearchRequest extends ResultPostExecute<List<HelpProblemModel>> {
    public Call request(String keyword) {
        Type type = new TypeToken<List<HelpProblemModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.HELP_SEARCH, RequestExecutor.params("keyword", keyword), type, this);
    }
}
