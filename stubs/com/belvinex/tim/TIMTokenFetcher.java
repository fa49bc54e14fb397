// Stand-in for the maker's IM library (com.belvinex.tim): the hook through which the client asks
// the app for its IM token.
package com.belvinex.tim;

/**
 * Supplies the login token; called off the main thread, may block. Null means no token.
 */
public interface TIMTokenFetcher {
    String fetchToken();
}
