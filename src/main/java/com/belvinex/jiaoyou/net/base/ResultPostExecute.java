/*
 * Callback base for a request's outcome: subclasses override onPostExecute and onErrorResult.
 * requestFailure turns a transport IOException into an ErrorResult with code -1 and the network
 * error text, unless the call was cancelled.
 */
package com.belvinex.jiaoyou.net.base;

import com.belvinex.jiaoyou.R;

import java.io.IOException;

import manager.AppHolder;

import okhttp3.Call;

public class ResultPostExecute<Result> {
    public void onPostExecute(Result result) {

    }

    public void onErrorResult(ErrorResult errorResult) {

    }


    /**
     * 请求失败的回调
     */
    public void requestFailure(Call call, IOException exception) {
        if (!call.isCanceled()) {
            onErrorResult(new ErrorResult(-1, AppHolder.getInstance().getApplication().getString(R.string.network_request_error)));
        }
    }

}
