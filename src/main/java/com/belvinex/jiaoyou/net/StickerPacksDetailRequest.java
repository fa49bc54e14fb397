/*
 * Fetches one sticker pack by packId, decoding the data directly into a StickerPacksTable object
 * with Gson; a null data field reaches onPostExecute as null.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.db.table.StickerPacksTable;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * A sticker pack with its stickers.
 */
public class StickerPacksDetailRequest extends ResultPostExecute<StickerPacksTable> {
    public Call request(int packId) {
        return RequestExecutor.enqueue(ApiUrls.STICKER_PACK_DETAIL, RequestExecutor.params("packId", packId), StickerPacksTable.class, this);
    }
}
