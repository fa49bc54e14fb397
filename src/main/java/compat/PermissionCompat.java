/*
 * Passes permission requests straight to ActivityCompat and keeps no state of its own.
 */
package compat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * androidx.core.app.ActivityCompat under the name the app's permission classes write.
 */
public final class PermissionCompat {

    /**
     * Private, so the class is used only through its static method and is never instantiated.
     */
    private PermissionCompat() {
    }

    /**
     * ActivityCompat.requestPermissions: asks the system for the permissions; the answer comes to
     * the activity's onRequestPermissionsResult under requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
