/*
 * Requests the notification permission for MainActivity and reports the outcome through its
 * callbacks. requestNotificationPermission reports a grant at once, gives the activity a
 * NotificationRequest when a rationale is due, or asks the system under code 14.
 * onRequestPermissionsResult turns the answer for that code into a granted, never-ask-again or
 * denied call.
 */
package app.permission;

import android.Manifest;

import annotation.NonNull2;

import compat.ActivityHelper;

import com.belvinex.jiaoyou.activity.MainActivity;

import java.lang.ref.WeakReference;

import permissionsupport.PermissionChecks;
import permissionsupport.RationaleRequest;

/**
 * Notification permission request and result handling for {@link MainActivity}.
 */
public final class MainPermissions {

    public static final int REQUEST_NOTIFICATIONS = 14;

    public static final String[] NOTIFICATION_PERMISSIONS = new String[]{
            Manifest.permission.POST_NOTIFICATIONS
    };

    public static void requestNotificationPermission(@NonNull2 MainActivity activity) {
        if (PermissionChecks.hasPermissions(activity, NOTIFICATION_PERMISSIONS)) {
            activity.onNotificationPermissionGranted();
        } else if (PermissionChecks.shouldShowRationale(activity, NOTIFICATION_PERMISSIONS)) {
            activity.onNotificationPermissionRationale(new NotificationRequest(activity));
        } else {
            ActivityHelper.requestPermissions(activity, NOTIFICATION_PERMISSIONS, REQUEST_NOTIFICATIONS);
        }
    }

    /**
     * Only code 14 is handled and anything else is ignored. A refusal with shouldShowRationale
     * false calls onNotificationPermissionNeverAskAgain, and with it true calls
     * onNotificationPermissionDenied.
     */
    public static void onRequestPermissionsResult(@NonNull2 MainActivity activity,
                                                  int requestCode,
                                                  int[] grantResults) {
        if (requestCode == REQUEST_NOTIFICATIONS) {
            if (PermissionChecks.allGranted(grantResults)) {
                activity.onNotificationPermissionGranted();
            } else if (!PermissionChecks.shouldShowRationale(activity, NOTIFICATION_PERMISSIONS)) {
                activity.onNotificationPermissionNeverAskAgain();
            } else {
                activity.onNotificationPermissionDenied();
            }
        }
    }

    /**
     * Returns the shared array itself, not a copy; NotificationRequest re-asks with it.
     */
    public static String[] getNotificationPermissions() {
        return NOTIFICATION_PERMISSIONS;
    }

    /**
     * Holds the activity weakly, so both methods do nothing once it has been collected. proceed
     * re-asks under code 14, and cancel reports onNotificationPermissionDenied, the same call a
     * refusal with the rationale still due makes.
     */
    public static final class NotificationRequest implements RationaleRequest {
        public final WeakReference<MainActivity> activityRef;

        public NotificationRequest(@NonNull2 MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            MainActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityHelper.requestPermissions(activity, getNotificationPermissions(), REQUEST_NOTIFICATIONS);
        }

        @Override
        public void cancel() {
            MainActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onNotificationPermissionDenied();
        }
    }
}
