/*
 * ObjectBox entity for a sticker pack: its name, texts, icon and cover, whether it is member-only
 * or animated, and its stickers through a ToMany relation.
 */
package com.belvinex.jiaoyou.db.table;

import java.util.List;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToMany;

/**
 * 表情包表; stickers is the list the server sends, sticker the stored relation.
 */
@Entity
public class StickerPacksTable {
    /**
     * assignable keeps the id that is set on the object instead of one ObjectBox picks, so a pack
     * keeps the same id on every put.
     */
    @Id(assignable = true)
    public long id;
    public String name;
    public String description;
    public String iconUrl;
    public String coverUrl;
    public boolean isMember;
    public boolean isAnim;
    @Transient
    public List<StickersTable> stickers;

    public ToMany<StickersTable> sticker = new ToMany<>(this, StickerPacksTable_.sticker);

    /**
     * ObjectBox sets this field so the sticker relation can be resolved.
     */
    transient BoxStore __boxStore;
}
