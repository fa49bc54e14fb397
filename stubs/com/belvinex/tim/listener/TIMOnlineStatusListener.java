// Stand-in for the maker's IM library (com.belvinex.tim): connection status callback.
package com.belvinex.tim.listener;

import com.belvinex.tim.model.TIMOnlineStatusResult;

/**
 * Told of every change of the client's connection status, on the main thread.
 */
public interface TIMOnlineStatusListener {
    void statusChange(TIMOnlineStatusResult result);
}
