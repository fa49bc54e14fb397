/*
 * Static pass-throughs to PermissionUtils from the permissions.dispatcher library. Each method
 * hands its arguments over unchanged and returns the library's answer, so callers get the same
 * results as calling the library directly.
 */
package permissions;

import android.app.Activity;
import android.content.Context;

import permissions.dispatcher.PermissionUtils;

/**
 * permissions.dispatcher.PermissionUtils under the name and member names the app's permission
 * classes write.
 */
public final class PermissionHelper {

    /**
     * The class holds only static methods, so it is never instantiated.
     */
    private PermissionHelper() {
    }

    /** PermissionUtils.verifyPermissions: true when every result is granted. */
    public static boolean verifyPermissions(int... grantResults) {
        return PermissionUtils.verifyPermissions(grantResults);
    }

    /** PermissionUtils.hasSelfPermissions: true when every permission is held. */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        return PermissionUtils.hasSelfPermissions(context, permissions);
    }

    /** PermissionUtils.shouldShowRequestPermissionRationale. */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        return PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions);
    }
}
