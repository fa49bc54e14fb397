/*
 * Event naming a sticker pack only by its long id.
 */
package event;

/**
 * 表情包已删除
 */
public class RemoveStickerPacksEvent {
    public long packId;

    public RemoveStickerPacksEvent(long packId) {
        this.packId = packId;
    }
}
