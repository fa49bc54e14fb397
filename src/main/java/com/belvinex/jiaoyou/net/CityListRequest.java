/*
 * Fetches every province with its cities, with no parameters, and parses the reply as a list of
 * ProvinceModel for this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.ProvinceModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Provinces with their cities.
 */
public class CityListRequest extends ResultPostExecute<List<ProvinceModel>> {
    public Call request() {
        // The TypeToken keeps the List<ProvinceModel> type so that the nested city lists parse as
        // well.
        Type type = new TypeToken<List<ProvinceModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.CITIES, null, type, this);
    }
}
