/*
 * Holds the server's app config. load replaces the default empty Config with the JSON cached in
 * SpUtil. init then requests a fresh copy, and update stores the result, caches it and uses it to
 * sync ServerTime. Readers always see whichever Config was assigned last, so values can change
 * between two calls. Before any cache or answer, every field keeps its Java default: null strings,
 * 0 and false.
 */
package manager;

import android.text.TextUtils;

import com.belvinex.jiaoyou.net.AppConfigRequest;
import com.google.gson.Gson;

import util.SpUtil;

/**
 * The server's app config (IM appid, OSS path, prices, customer service, SDK keys, switches),
 * kept in SpUtil so that it is there before the server answers.
 */
public class ChatConfig {

    public static final String SP_KEY = "app_config";

    public static ChatConfig instance;

    public Config config = new Config();

    public static synchronized ChatConfig getInstance() {
        if (instance == null) instance = new ChatConfig();
        return instance;
    }

    /**
     * 读取缓存配置并向服务器拉取最新配置
     */
    public void init() {
        load();
        // load comes first so that the cached config is in place while the request is pending.
        new AppConfigRequest() {
            @Override
            public void onPostExecute(Config result) {
                update(result);
            }
        }.request();
    }

    /**
     * 读取缓存配置
     */
    public void load() {
        try {
            String json = SpUtil.getString(AppHolder.getInstance().getContext(), SP_KEY);
            if (!TextUtils.isEmpty(json)) {
                Config cached = new Gson().fromJson(json, Config.class);
                // Parse errors are caught below and a null result is ignored, so a bad cache keeps
                // the previous config.
                if (cached != null) config = cached;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存服务器配置并校准服务器时间
     */
    public void update(Config result) {
        // A null result leaves the current config and the cache unchanged.
        if (result == null) return;
        config = result;
        SpUtil.putString(AppHolder.getInstance().getContext(), SP_KEY, new Gson().toJson(result));
        // Time is synced only when serverTime is positive. A JSON answer without that field parses
        // to 0 and is skipped.
        if (result.serverTime > 0) ServerTime.getInstance().sync(result.serverTime);
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public String imAppid;
        public String ossPath;
        public int msgCoinPrice;
        public boolean soleDefaultPay;
        public String kefuAccount01;
        public String kefuAccount02;
        public int kefuUid;
        public boolean reviewMode;
        public String huaweiAppId;
        public String xiaomiAppId;
        public String xiaomiAppKey;
        public String oppoAppKey;
        public String oppoAppSecret;
        public String authSdkInfo;
        public boolean wechatLoginEnabled;
        public boolean needWechatBind;
        public long serverTime;

        public String getIMAppid() {
            return imAppid;
        }

        public String getOSSPath() {
            return ossPath;
        }

        public int getMsgCoinPrice() {
            return msgCoinPrice;
        }

        public void setMsgCoinPrice(int msgCoinPrice) {
            this.msgCoinPrice = msgCoinPrice;
        }

        public boolean getSoleDefaultPay() {
            return soleDefaultPay;
        }

        public String getKefuAccount01() {
            return kefuAccount01;
        }

        public String getKefuAccount02() {
            return kefuAccount02;
        }
    }
}
