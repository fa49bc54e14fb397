/*
 * Reads and writes a single preference value that is stored only after CryptoUtil.encrypt with the
 * key from CryptoUtil.getKey(). Both methods lock on the class, and every failure is absorbed:
 * reads give null, and writes are dropped silently.
 */
package app.storage;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import crypto.CryptoUtil;
import com.blankj.utilcode.util.StringUtils;

//敏感值、安全值 读写工具类
public class PrefsUtil {
    public static String getSecureValue(Context context, String prefName, String key) {
        synchronized (PrefsUtil.class) {
            if (context == null || StringUtils.isEmpty(prefName) || StringUtils.isEmpty(key)) {
                return null;
            }
            try {
                String temp = PrefsHelper.getString2(context, prefName, key, "");
                // A missing or empty stored entry skips decryption and falls through to return
                // null, the same as invalid arguments.
                if (!StringUtils.isEmpty(temp)) {
                    return CryptoUtil.decrypt(CryptoUtil.getKey(), temp);
                }
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }


    public static void putSecureValue(Context context, String prefName, String key, String value) {
        synchronized (PrefsUtil.class) {
            if (StringUtils.isEmpty(prefName) || StringUtils.isEmpty(key) || context == null) {
                return;
            }
            try {
                // The write goes through PrefsHelper.putAll, so it is committed synchronously.
                value = CryptoUtil.encrypt(CryptoUtil.getKey(), value);
                Map<String,String> map=new HashMap<>();
                map.put(key,value);
                PrefsHelper.putAll(context, prefName,map);
            } catch (Throwable e) {

            }
        }
    }

}
