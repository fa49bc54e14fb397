/*
 * Creates a payment order, sending productId, payPlatform and requestType as one JSON object. The
 * decoded PayOrderModel reaches onPostExecute, and a refusal arrives in onErrorResult with the
 * server's code and message.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.PayOrderModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Creates an order for a product (requestType 0 membership, 1 coins).
 */
public class PayOrderCreateRequest extends ResultPostExecute<PayOrderModel> {
    public Call request(int productId, String payPlatform, int requestType) {
        return RequestExecutor.enqueue(ApiUrls.PAY_ORDER_CREATE, RequestExecutor.params("productId", productId, "payPlatform", payPlatform, "requestType", requestType), PayOrderModel.class, this);
    }
}
