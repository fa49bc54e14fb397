/*
 * Assembles the client-identity block that goes with each request: the session id from UserCache,
 * fixed numeric app constants, device and OS fields from Build and DeviceUtils, the app version
 * from AppUtils, the current time and AppHolder's location. getHeaderModel fills a HeaderModel,
 * and getHeaders serializes it for MyOkHttp, which calls getHeaders once for each request it
 * builds.
 */
package com.belvinex.jiaoyou.net.base;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.belvinex.jiaoyou.model.HeaderModel;

import com.google.gson.Gson;

import manager.AppHolder;
import manager.UserCache;

import okhttp3.Headers;

public class HeadersBase {
    /**
     * Any exception while gathering fields ends in null rather than a partly filled model. Gson
     * then writes null as the text null, so getHeaders still sends a data header.
     */
    public static HeaderModel getHeaderModel() {
        try {
            String token = UserCache.getInstance().getSessionId();
            HeaderModel dto = new HeaderModel();
            dto.sessionId = token;
            dto.appid = 1047;
            dto.companyId = 1045;
            dto.appCodeVersion = 9;
            dto.channel = 1011;
            dto.platform = "android";
            dto.manufacturer = Build.MANUFACTURER;
            dto.brand = Build.BRAND;
            dto.deviceName = DeviceUtils.getModel();
            dto.deviceId = "";
            dto.appVersion = AppUtils.getAppVersionName();
            dto.appVersionCode = AppUtils.getAppVersionCode();
            dto.osVersionCode = Build.VERSION.SDK_INT;
            // Read fresh on each call, so every request carries the time its headers were built.
            dto.timestamp = System.currentTimeMillis();
            dto.uniqueId = "";
            dto.location = AppHolder.getInstance().getLocation();
            dto.installId = "";
            dto.utdid = "";
            return dto;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The whole header model goes out as one "data" header: JSON text, passed through
     * EncodeUtils.base64Encode2String. If serializing or encoding throws, the headers come back without it and
     * the request is still sent.
     */
    public static Headers getHeaders() {
        Headers.Builder builder = new Headers.Builder();
        try {
            String json = new Gson().toJson(getHeaderModel());
            builder.add("data", EncodeUtils.base64Encode2String(json.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();
    }
}
