/*
 * Turns the sticker packs that StoragePaths reports into the model objects of the chat toolbar
 * library. Each pack and its stickers are copied field by field into new lists, and nothing is
 * written back.
 */
package db;

import com.belvinex.jiaoyou.db.table.StickerPacksTable;
import com.belvinex.jiaoyou.db.table.StickersTable;
import com.belvinex.library.chattoolbar.model.StickerPacksModel;
import com.belvinex.library.chattoolbar.model.StickersModel;

import java.util.ArrayList;
import java.util.List;

import storage.StoragePaths;

/**
 * 表情数据库操作
 */
public class StickerDao {

    /**
     * 已下载的表情包, as the chat toolbar shows them.
     */
    public static List<StickerPacksModel> queryPacks() {
        List<StickerPacksModel> packs = new ArrayList<>();
        for (StickerPacksTable table : StoragePaths.getStickerPacks()) {
            StickerPacksModel pack = new StickerPacksModel();
            pack.id = table.id;
            pack.name = table.name;
            // The table's iconUrl becomes the pack's coverUri. Only these three pack fields are
            // carried over.
            pack.coverUri = table.iconUrl;
            for (StickersTable sticker : table.sticker) {
                StickersModel model = new StickersModel();
                model.id = sticker.id;
                model.name = sticker.name;
                model.uri = sticker.uri;
                model.animatedUri = sticker.animatedUri;
                // The order of stickers and packs follows the source lists.
                pack.stickers.add(model);
            }
            packs.add(pack);
        }
        return packs;
    }
}
