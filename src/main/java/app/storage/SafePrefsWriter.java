/*
 * Writes one encrypted preference value the same way as PrefsUtil.putSecureValue, but surfaces
 * failures instead of hiding them.
 */
package app.storage;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import crypto.CryptoUtil;
import com.blankj.utilcode.util.StringUtils;

//  敏感值 写入
public final class SafePrefsWriter {


    /**
     * 同步版本,阻塞版本，使用 .commit() 保证写入完成,请勿在 UI 线程中直接调用
     * 该方法会立即将数据写入磁盘
     */
    public static synchronized void putSecureValueSync(Context context, String prefName, String key, String value) {
        if (StringUtils.isEmpty(prefName) || StringUtils.isEmpty(key) || context == null) {
            return;
        }
        try {
            value = CryptoUtil.encrypt(CryptoUtil.getKey(), value);
            Map<String, String> map = new HashMap<>();
            map.put(key, value);
            PrefsHelper.putAll(context, prefName, map);
        } catch (Throwable e) {
            // Any encryption or storage error is rethrown unchecked, so callers learn the value
            // was not saved; invalid arguments still return quietly.
            throw new RuntimeException(e);
        }
    }

}
