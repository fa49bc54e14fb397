// Stand-in for the maker's IM library (com.belvinex.tim): incoming message callback (the files
// never name this interface; app.chat.ImMessageListener implements it).
package com.belvinex.tim.listener;

import com.belvinex.tim.model.TIMMessage;

import java.util.List;

/**
 * Receives the messages the relay delivers to this client's account, on the main thread. Messages
 * that arrive together (for instance those kept while the account was offline) come as one batch.
 */
public interface TIMMessageListener {
    void onMessages(List<TIMMessage> messages);
}
