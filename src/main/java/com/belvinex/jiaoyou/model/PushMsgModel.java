/*
 * Plain holder pairing a message type string with the IM message data it carries.
 */
package com.belvinex.jiaoyou.model;

import com.belvinex.jiaoyou.im.bean.MsgData;

/**
 * A vendor push payload: msgType "IM" carries an IM message in msgData.
 */
public class PushMsgModel {
    public String msgType;
    public MsgData msgData;
}
