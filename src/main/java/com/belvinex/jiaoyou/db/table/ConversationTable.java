/*
 * ObjectBox entity with one row per chat conversation. It holds the peer, the unread count, the
 * last message's content, sender, time and type, and the pin state with its time.
 */
package com.belvinex.jiaoyou.db.table;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 会话表; session_id is MessageKeys.buildKey(to_account).
 */
@Entity
public class ConversationTable {
    @Id
    public long id;
    @Index
    public String session_id;
    public int to_account;
    public int unread_count;
    public String content;
    public int send_uid;
    public long send_time;
    public long mtime;
    public int msg_type;
    public boolean is_sticky;
    public long sticky_time;
}
