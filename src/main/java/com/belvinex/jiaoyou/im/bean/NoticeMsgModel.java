/*
 * Notice payload as received over IM; it has the fields NoticeMessageTable stores except
 * createTime and isRead.
 */
package com.belvinex.jiaoyou.im.bean;

/**
 * 通知消息
 */
public class NoticeMsgModel {
    public String msgId;
    public int fromUid;
    public int toUid;
    public int msgType;
    public long sendTime;
    public String content;
    public long dynamicId;
    public long dynamicCommentId;
    public String image;
}
