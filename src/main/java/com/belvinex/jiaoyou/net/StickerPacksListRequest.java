/*
 * Lists the store's sticker packs with an empty JSON body. The TypeToken lets Gson decode the data
 * as List<StickerPacksTable>, building table objects straight from the JSON, and an envelope
 * without data yields null.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.db.table.StickerPacksTable;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * All sticker packs in the store (without their stickers).
 */
public class StickerPacksListRequest extends ResultPostExecute<List<StickerPacksTable>> {
    public Call request() {
        Type type = new TypeToken<List<StickerPacksTable>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.STICKER_PACKS, null, type, this);
    }
}
