// Stand-in for the maker's IM library (com.belvinex.tim): the relay address, mapped by Gson from
// the "data" object of the app server's host reply: {"host": "...", "port": 1234}.
package com.belvinex.tim.model;

public class TIMConnectHost {
    public String host;
    public int port;
}
