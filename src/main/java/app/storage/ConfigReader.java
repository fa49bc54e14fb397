/*
 * Resolves string settings for the storage code through one lookup that falls back from JVM
 * properties to ConfigFileReader.
 */
package app.storage;

import java.io.File;

import com.blankj.utilcode.util.StringUtils;

public final class ConfigReader {

    // 先取系统属性，为空时读取 .SystemConfig 下的同名配置
    public static String getConfig(String key) {
        String val = "";
        // System.getProperty throws for a null or empty key; that error is swallowed, leaving val
        // empty so the file lookup runs.
        try{
            val = System.getProperty(key);
        }catch (Throwable e){

        }
        if (StringUtils.isEmpty(val)) {
            val = ConfigFileReader.readConfig(".SystemConfig" + File.separator + key);
        }
        return val;
    }

}
