/*
 * Recall payload naming the recalled message id, its sender and its target account.
 */
package com.belvinex.jiaoyou.im.bean;

/**
 * 撤回消息
 */
public class IMRecallData {
    public String msgId;
    public int fromUid;
    public int toAccount;
}
