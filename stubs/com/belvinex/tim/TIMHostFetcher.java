// Stand-in for the maker's IM library (com.belvinex.tim): the hook through which the client asks
// the app for the IM relay's address.
package com.belvinex.tim;

import com.belvinex.tim.model.TIMConnectHost;

/**
 * Supplies the relay address; called off the main thread, may block. Null means no host.
 */
public interface TIMHostFetcher {
    TIMConnectHost fetchHost();
}
