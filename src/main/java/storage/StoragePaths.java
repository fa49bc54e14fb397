/*
 * Gives folder paths for images, pictures and voice under the app's private storage. Downloaded
 * sticker packs are kept in ObjectBox: a pack is stored together with its stickers, and it counts
 * as downloaded while a pack row with its id exists. Boxes are fetched from BoxStoreHolder on
 * every call.
 */
package storage;

import android.content.Context;

import com.belvinex.jiaoyou.db.table.StickerPacksTable;
import com.belvinex.jiaoyou.db.table.StickersTable;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.List;

import app.db.BoxStoreHolder;
import io.objectbox.Box;

/**
 * 本地存储: the app's folders and the downloaded sticker packs.
 */
public class StoragePaths {

    public static final String IMAGE_DIR = "image";
    public static final String PICTURE_DIR = "picture";
    public static final String VOICE_DIR = "voice";

    /**
     * 获取目录 (created when missing) under the app's external files folder, else its files folder.
     */
    public static String getPath(String dir) {
        Context context = Utils.getApp();
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is used instead.
        if (base == null) base = context.getFilesDir();
        File folder = new File(base, dir);
        // mkdirs also creates missing parents and does nothing when the folder already exists.
        folder.mkdirs();
        return folder.getPath();
    }

    public static Box<StickerPacksTable> packsBox() {
        return BoxStoreHolder.getBoxStore().boxFor(StickerPacksTable.class);
    }

    public static List<StickerPacksTable> getStickerPacks() {
        return packsBox().getAll();
    }

    public static boolean isDownloaded(long packId) {
        return packsBox().contains(packId);
    }

    /**
     * 保存表情包 with its stickers.
     */
    public static void saveStickerPack(StickerPacksTable pack) {
        // The stickers are put before the pack that refers to them.
        BoxStoreHolder.getBoxStore().boxFor(StickersTable.class).put(pack.sticker);
        packsBox().put(pack);
    }

    /**
     * 删除表情包 with its stickers.
     */
    public static void deleteStickerPack(long packId) {
        StickerPacksTable pack = packsBox().get(packId);
        // An unknown id returns early without touching either box.
        if (pack == null) return;
        // The stickers are removed first, and the pack row last.
        BoxStoreHolder.getBoxStore().boxFor(StickersTable.class).remove(pack.sticker);
        packsBox().remove(packId);
    }
}
