/*
 * ObjectBox entity listing the accounts that blacklisted the current user; uid is indexed for
 * lookups.
 */
package com.belvinex.jiaoyou.db.table;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 已被对方加入黑名单; uid is the account that blacklisted the current user.
 */
@Entity
public class BeBlacklistTable {
    @Id
    public long id;
    @Index
    public int uid;
}
