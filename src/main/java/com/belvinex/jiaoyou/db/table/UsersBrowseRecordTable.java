/*
 * ObjectBox entity recording a browsed user by indexed uid, with that user's province, city and
 * country kept as text.
 */
package com.belvinex.jiaoyou.db.table;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * 用户浏览记录; province, city and country hold the models as JSON.
 */
@Entity
public class UsersBrowseRecordTable {
    @Id
    public long id;
    @Index
    public int uid;
    public String province;
    public String city;
    public String country;
}
