/*
 * Handles the storage and image-media permissions of EditUsersInfoActivity. A request method acts
 * at once when the permissions are held, gives the activity a rationale request object when one is
 * due, and otherwise asks the system under code 8 or 9. onRequestPermissionsResult routes the
 * answer by that code. Each flow ends in the same success call whether the permissions were
 * already held or just granted: pickPictureWithPermission for storage and onMediaPermissionGranted
 * for media images.
 */
package app.permission;

import android.Manifest;

import annotation.NonNull2;

import compat.ActivityHelper;

import com.belvinex.jiaoyou.activity.EditUsersInfoActivity;

import java.lang.ref.WeakReference;

import permissionsupport.PermissionChecks;
import permissionsupport.RationaleRequest;

/**
 * Runtime permission requests and result handling for {@link EditUsersInfoActivity}.
 */
public final class EditUsersInfoPermissions {

    public static final int REQUEST_STORAGE = 8;
    public static final int REQUEST_MEDIA_IMAGES = 9;

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] MEDIA_IMAGES_PERMISSIONS = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES
    };

    /**
     * On the rationale path the StorageRequest goes to onStoragePermissionDenied, which takes the
     * request object. The no-argument onStoragePermissionGranted is what a refusal and a cancelled
     * rationale report.
     */
    public static void requestStoragePermission(@NonNull2 EditUsersInfoActivity activity) {
        if (PermissionChecks.hasPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.pickPictureWithPermission();
        } else if (PermissionChecks.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
            activity.onStoragePermissionDenied(new StorageRequest(activity));
        } else {
            ActivityHelper.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }

    /**
     * The rationale path passes a MediaImagesRequest to onMediaPermissionDenied; that request's
     * cancel is empty.
     */
    public static void requestMediaImagesPermission(@NonNull2 EditUsersInfoActivity activity) {
        if (PermissionChecks.hasPermissions(activity, MEDIA_IMAGES_PERMISSIONS)) {
            activity.onMediaPermissionGranted();
        } else if (PermissionChecks.shouldShowRationale(activity, MEDIA_IMAGES_PERMISSIONS)) {
            activity.onMediaPermissionDenied(new MediaImagesRequest(activity));
        } else {
            ActivityHelper.requestPermissions(activity, MEDIA_IMAGES_PERMISSIONS, REQUEST_MEDIA_IMAGES);
        }
    }

    /**
     * For code 8, a refusal with shouldShowRationale false calls showStoragePermissionRationale,
     * and with it true calls onStoragePermissionGranted. Code 9 makes no call in the second case.
     * Other codes, including those of the other permission classes, fall to default and are
     * ignored.
     */
    public static void onRequestPermissionsResult(@NonNull2 EditUsersInfoActivity activity,
                                                  int requestCode,
                                                  int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                if (PermissionChecks.allGranted(grantResults)) {
                    activity.pickPictureWithPermission();
                } else if (!PermissionChecks.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                    activity.showStoragePermissionRationale();
                } else {
                    activity.onStoragePermissionGranted();
                }
                break;
            case REQUEST_MEDIA_IMAGES:
                if (PermissionChecks.allGranted(grantResults)) {
                    activity.onMediaPermissionGranted();
                } else if (!PermissionChecks.shouldShowRationale(activity, MEDIA_IMAGES_PERMISSIONS)) {
                    activity.showMediaPermissionRationale();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the shared array itself, not a copy; the request objects read it when they re-ask.
     */
    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static String[] getMediaImagesPermissions() {
        return MEDIA_IMAGES_PERMISSIONS;
    }

    /**
     * Holds the activity weakly, so proceed and cancel do nothing once it has been collected.
     * proceed re-asks under REQUEST_STORAGE and so reaches the same result case.
     */
    public static final class StorageRequest implements RationaleRequest {
        public final WeakReference<EditUsersInfoActivity> activityRef;

        public StorageRequest(@NonNull2 EditUsersInfoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            EditUsersInfoActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityHelper.requestPermissions(activity, getStoragePermissions(), REQUEST_STORAGE);
        }

        /**
         * Reports the same call that a refusal with the rationale still due makes in
         * onRequestPermissionsResult.
         */
        @Override
        public void cancel() {
            EditUsersInfoActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onStoragePermissionGranted();
        }
    }

    /**
     * proceed re-asks under REQUEST_MEDIA_IMAGES; cancel makes no call, like the media result case
     * after a refusal with the rationale still due.
     */
    public static final class MediaImagesRequest implements RationaleRequest {
        public final WeakReference<EditUsersInfoActivity> activityRef;

        public MediaImagesRequest(@NonNull2 EditUsersInfoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            EditUsersInfoActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityHelper.requestPermissions(activity, getMediaImagesPermissions(), REQUEST_MEDIA_IMAGES);
        }

        @Override
        public void cancel() {
        }
    }
}
