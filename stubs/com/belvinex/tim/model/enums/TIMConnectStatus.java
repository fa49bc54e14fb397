// Stand-in for the maker's IM library (com.belvinex.tim): connection states.
package com.belvinex.tim.model.enums;

public enum TIMConnectStatus {
    ONLINE,
    CONNECTING,
    OFFLINE
}
