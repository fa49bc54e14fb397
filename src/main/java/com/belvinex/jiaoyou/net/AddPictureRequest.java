/*
 * Sends the whole ordered picture list under a single key. The saved list comes back through this
 * object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.PictureModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Replaces the profile pictures with the given ones (uploaded keys, in order); answers the saved list.
 */
public class AddPictureRequest extends ResultPostExecute<List<PictureModel>> {
    public Call request(List<PictureModel> pictures) {
        // The anonymous TypeToken subclass records the generic element type. Without it, Gson
        // would produce untyped maps instead of PictureModel items.
        Type type = new TypeToken<List<PictureModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.USERS_PICTURES, RequestExecutor.params("pictures", pictures), type, this);
    }
}
