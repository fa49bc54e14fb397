/*
 * Downloads the profile question list with no arguments and decodes the envelope's data into
 * MyProblemModel objects through a TypeToken. A missing data field reaches onPostExecute as null,
 * so callers must handle that as well as an empty list.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.MyProblemModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * The questions a user may answer on the profile (the "allproblem.json" cache).
 */
public class MyProblemListRequest extends ResultPostExecute<List<MyProblemModel>> {
    public Call request() {
        Type type = new TypeToken<List<MyProblemModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.PROBLEMS, null, type, this);
    }
}
