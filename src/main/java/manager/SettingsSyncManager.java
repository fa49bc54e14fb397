/*
 * Reads the notify-settings JSON cached on disk under NOTIFY_SETTING_KEY, parses it with Gson and
 * sends it with UsersNotifySettingRequest. The cache is only read here, never cleared, so each
 * call sends the current cached settings again.
 */
package manager;

import android.text.TextUtils;

import com.belvinex.jiaoyou.model.UsersNotifySettingModel;
import com.belvinex.jiaoyou.net.UsersNotifySettingRequest;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.gson.Gson;

/**
 * Sends the notify settings kept in the disk cache to the server.
 */
public class SettingsSyncManager {

    /**
     * SettingNotifyActivity 保存设置用的缓存键
     */
    public static final String NOTIFY_SETTING_KEY = "users_notify_setting.json";

    public static SettingsSyncManager instance;

    public static synchronized SettingsSyncManager getInstance() {
        if (instance == null) instance = new SettingsSyncManager();
        return instance;
    }

    public void sync() {
        String json = CacheDiskUtils.getInstance().getString(NOTIFY_SETTING_KEY);
        // With a missing or empty cache entry the method returns before parsing.
        if (TextUtils.isEmpty(json)) return;
        UsersNotifySettingModel settings = new Gson().fromJson(json, UsersNotifySettingModel.class);
        // If Gson yields null, no request is sent.
        if (settings != null) new UsersNotifySettingRequest().request(settings);
    }
}
