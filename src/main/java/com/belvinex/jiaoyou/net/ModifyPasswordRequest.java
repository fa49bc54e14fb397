/*
 * Sends the old and new passwords as two JSON string fields. The server's Boolean verdict or its
 * refusal code comes back through this instance's callbacks on the main thread.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Changes the current user's password; oldPassword is empty when none is set yet.
 */
public class ModifyPasswordRequest extends ResultPostExecute<Boolean> {
    public Call request(String oldPassword, String password) {
        return RequestExecutor.enqueue(ApiUrls.PASSWORD_MODIFY, RequestExecutor.params("oldPassword", oldPassword, "password", password), Boolean.class, this);
    }
}
