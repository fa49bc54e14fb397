/*
 * Removes one JVM system property by name; a null or empty name, or a security refusal, is
 * swallowed.
 */
package app.storage;

public final class SystemPropertyClearer {

    // 清除该系统属性，始终返回空串
    public static String clearProperty(String prop) {
        try {
            System.clearProperty(prop);
        } catch (Throwable e) {

        }
        return "";
    }

}
