/*
 * Asks for an order's state by orderSn, with requestType sent alongside as a plain number; the
 * answer decodes into PayQueryModel on the main thread.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.PayQueryModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * State of an order.
 */
public class PayOrderQueryRequest extends ResultPostExecute<PayQueryModel> {
    public Call request(String orderSn, int requestType) {
        return RequestExecutor.enqueue(ApiUrls.PAY_ORDER_QUERY, RequestExecutor.params("orderSn", orderSn, "requestType", requestType), PayQueryModel.class, this);
    }
}
