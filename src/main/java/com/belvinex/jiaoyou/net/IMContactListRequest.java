/*
 * Requests contact details for several users at once. The reply is parsed as a list of
 * IMContactTable rows for this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.db.table.IMContactTable;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Chat contacts (nickname, avatar ...) of the given users.
 */
public class IMContactListRequest extends ResultPostExecute<List<IMContactTable>> {
    public Call request(List<Integer> uids) {
        // The TypeToken keeps the List<IMContactTable> element type for parsing.
        Type type = new TypeToken<List<IMContactTable>>() {
        }.getType();
        // All the ids go under one "uids" key as a single list value.
        return RequestExecutor.enqueue(ApiUrls.IM_CONTACTS, RequestExecutor.params("uids", uids), type, this);
    }
}
