/*
 * Data of a conversation-clear command; type decides which of count, time or uid is used.
 */
package com.belvinex.jiaoyou.im.bean;

/**
 * 会话清理指令: type 1 all, 2 keep the newest count, 3 before time, 4 one conversation by uid,
 * 5 the messages of one conversation by uid.
 */
public class ConversationClearCommandData {
    public int type;
    public int count;
    public long time;
    public int uid;
}
