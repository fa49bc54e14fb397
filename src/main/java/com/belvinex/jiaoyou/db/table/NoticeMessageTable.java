/*
 * ObjectBox entity for a stored notice message. It holds the sender, recipient, type, times, text,
 * the related dynamic and comment ids with an image, and whether the notice has been read.
 */
package com.belvinex.jiaoyou.db.table;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 通知消息表
 */
@Entity
public class NoticeMessageTable {
    @Id
    public long id;
    @Index
    public String msgId;
    public int fromUid;
    public int toUid;
    public int msgType;
    public long createTime;
    public long sendTime;
    public String content;
    public long dynamicId;
    public long dynamicCommentId;
    public String image;
    public boolean isRead;
}
