/*
 * Read-receipt payload naming the two users involved by uid.
 */
package com.belvinex.jiaoyou.im.bean;

/**
 * 已读回执
 */
public class IMReadData {
    public int fromUid;
    public int toUid;
}
