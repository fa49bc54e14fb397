/*
 * ObjectBox entity for one sticker, whose id is set by the code rather than by ObjectBox.
 */
package com.belvinex.jiaoyou.db.table;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 表情表
 */
@Entity
public class StickersTable {
    @Id(assignable = true)
    public long id;
    public String name;
    public String uri;
    public String animatedUri;
}
