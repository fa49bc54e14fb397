/*
 * Requests the chat terms for one conversation and parses the reply into ChatConversationInfoModel
 * for this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.ChatConversationInfoModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Chat terms with a user: balance, message price, free messages, freeze state.
 */
public class ChatConversationInfoRequest extends ResultPostExecute<ChatConversationInfoModel> {
    public Call request(int toAccount) {
        // toAccount is the other user's id, sent as an int.
        return RequestExecutor.enqueue(ApiUrls.CHAT_CONVERSATION_INFO, RequestExecutor.params("toAccount", toAccount), ChatConversationInfoModel.class, this);
    }
}
