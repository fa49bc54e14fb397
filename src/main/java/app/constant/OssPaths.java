/*
 * Builds OSS object keys from a folder, an owner id, a random UUID with its dashes removed and an
 * optional extension.
 */
package app.constant;

import android.text.TextUtils;

import java.util.UUID;

/**
 * Object keys for OSS uploads: the folder, the owner's id, and a fresh name so that several files
 * of one owner never share a key.
 */
public class OssPaths {

    /**
     * 构建OSS文件路径，如 v2/picture/12/3f2a….jpg
     */
    public static String buildFileName(String dir, String id, String ext) {
        // dir and id are joined as given, so dir must end with a slash for the id to become its
        // own folder.
        String name = dir + id + "/" + UUID.randomUUID().toString().replace("-", "");
        return TextUtils.isEmpty(ext) ? name : name + "." + ext;
    }
}
