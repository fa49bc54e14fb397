/*
 * ObjectBox entity caching a chat contact's nickname and avatar, looked up by the indexed uid.
 */
package com.belvinex.jiaoyou.db.table;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 联系人表
 */
@Entity
public class IMContactTable {
    @Id
    public long id;
    @Index
    public int uid;
    public String nickname;
    public String avatarUrl;
}
