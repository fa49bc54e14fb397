/*
 * Reads a file under the app's files folder as trimmed UTF-8 text. It gives an empty string when
 * the path is not a regular file or when reading throws.
 */
package app.storage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import manager.AppHolder;

/**
 * Reads a config file under the app's files folder; "" when it is missing.
 */
public final class ConfigFileReader {

    public static String readConfig(String relPath) {
        try {
            File file = new File(AppHolder.getInstance().getContext().getFilesDir(), relPath);
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
