/*
 * Posts toUid and giftId as JSON numbers and decodes the data into SendGiftModel. Whatever is
 * reported inside that data arrives through onPostExecute, while a non-200 envelope goes to
 * onErrorResult.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.SendGiftModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Sends a gift, paid in coins; data code 1 with the price when the balance is short.
 */
public class SendGiftRequest extends ResultPostExecute<SendGiftModel> {
    public Call request(int toUid, int giftId) {
        return RequestExecutor.enqueue(ApiUrls.GIFT_SEND, RequestExecutor.params("toUid", toUid, "giftId", giftId), SendGiftModel.class, this);
    }
}
