/*
 * Lazily created singleton whose init only calls restoreLocation on LocationManager. Calling init
 * again repeats that restore.
 */
package manager;

/**
 * Start-up work after the privacy agreement: restores the last location fix, so that the first
 * requests already carry it.
 */
public class AppInitializer {

    public static AppInitializer instance;

    public static synchronized AppInitializer getInstance() {
        if (instance == null) instance = new AppInitializer();
        return instance;
    }

    public void init() {
        LocationManager.getInstance().restoreLocation();
    }
}
