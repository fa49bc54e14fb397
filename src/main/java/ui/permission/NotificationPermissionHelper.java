/*
 * Runs the same request flow as the location helper, for POST_NOTIFICATIONS on MainNavFragment03
 * with request code 16. Unlike that helper, every result with code 16 ends in exactly one
 * callback: granted, never-ask-again or denied. Cancelling the rationale retry also reports a
 * denial.
 */
package ui.permission;

import android.Manifest;

import androidx.annotation.NonNull;

import com.belvinex.jiaoyou.fragment.MainNavFragment03;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class NotificationPermissionHelper {

    /**
     * POST_NOTIFICATIONS exists as a runtime permission only from Android 13 (API 33).
     */
    public static final String[] NOTIFICATION_PERMISSIONS =
            new String[]{Manifest.permission.POST_NOTIFICATIONS};

    public static final int REQUEST_CODE_NOTIFICATIONS = 16;

    public static String[] getNotificationPermissions() {
        return NOTIFICATION_PERMISSIONS;
    }

    public static void onRequestPermissionsResult(@NonNull MainNavFragment03 target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE_NOTIFICATIONS) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onNotificationPermissionGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, NOTIFICATION_PERMISSIONS)) {
                target.onNotificationPermissionNeverAskAgain();
            } else {
                target.onNotificationPermissionDenied();
            }
        }
    }

    public static void requestNotificationPermission(@NonNull MainNavFragment03 target) {
        String[] permissions = getNotificationPermissions();
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), permissions)) {
            target.onNotificationPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            // The retry object lets the fragment re-run the system request after showing its
            // explanation, or report a denial on cancel.
            target.onNotificationPermissionRationale(new RetryNotificationRequest(target));
        } else {
            target.requestPermissions(permissions, REQUEST_CODE_NOTIFICATIONS);
        }
    }

    public static final class RetryNotificationRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale never keeps the fragment alive; both callbacks return
         * quietly once the fragment is collected.
         */
        public final WeakReference<MainNavFragment03> weakTarget;

        public RetryNotificationRequest(@NonNull MainNavFragment03 target) {
            weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainNavFragment03 target_03 = weakTarget.get();
            if (target_03 == null) {
                return;
            }
            target_03.requestPermissions(getNotificationPermissions(), REQUEST_CODE_NOTIFICATIONS);
        }


        @Override
        public void cancel() {
            MainNavFragment03 target_03 = weakTarget.get();
            if (target_03 == null) {
                return;
            }
            target_03.onNotificationPermissionDenied();
        }
    }
}
