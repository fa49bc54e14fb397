/*
 * Tells whether a message arrived live or was fetched afterwards.
 */
package com.belvinex.jiaoyou.im.bean;

/**
 * 消息来源状态: a message received live, or one fetched later (offline / history).
 */
public enum MessageStatus {
    ONLINE_MSG,
    OFFLINE_MSG
}
