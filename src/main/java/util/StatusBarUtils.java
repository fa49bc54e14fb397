/*
 * Toggles the status bar's dark-icon mode by setting or clearing one flag bit on the window's
 * decor view, and setLightMode forwards to the same call.
 */
package util;

import android.view.View;
import android.view.Window;

/**
 * Status bar icon colour: light mode gives dark icons on a light bar.
 */
public class StatusBarUtils {

    public static void setLightStatusBar(Window window, boolean light) {
        View decor = window.getDecorView();
        // The current flags are read and written back, so only the light-status-bar bit changes
        // and every other visibility flag on the view stays as it was.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightMode(Window window, boolean light) {
        setLightStatusBar(window, light);
    }
}
