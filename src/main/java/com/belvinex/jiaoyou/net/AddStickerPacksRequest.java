/*
 * Sends a pack id and parses the reply directly into StickerPacksTable, a database table class.
 * The result is then handed to this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.db.table.StickerPacksTable;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Adds a sticker pack to the user's packs (members only for member packs); answers the pack with its stickers.
 */
public class AddStickerPacksRequest extends ResultPostExecute<StickerPacksTable> {
    /**
     * packId is a long, while most other requests here take int ids.
     */
    public Call request(long packId) {
        return RequestExecutor.enqueue(ApiUrls.STICKER_PACK_ADD, RequestExecutor.params("packId", packId), StickerPacksTable.class, this);
    }
}
