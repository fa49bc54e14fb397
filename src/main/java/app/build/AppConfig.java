/*
 * Fixed build flags for this build: debugging off, the release build type, and the application id.
 */
package app.build;

/**
 * Build configuration constants.
 */
public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.itemview";
    public static final String BUILD_TYPE = "release";
}
