/*
 * Event holding one StickerPacksTable row, stored as given with no copy or check.
 */
package event;

import com.belvinex.jiaoyou.db.table.StickerPacksTable;

/**
 * 表情包已下载
 */
public class AddStickerPacksEvent {
    public StickerPacksTable stickerPacks;

    public AddStickerPacksEvent(StickerPacksTable stickerPacks) {
        this.stickerPacks = stickerPacks;
    }
}
