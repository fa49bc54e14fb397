/*
 * Handles the storage and image-media permissions of FeedbackActivity. Each request method calls
 * its selection method at once if the permissions are held, passes a rationale request object to
 * the activity if one is due, and otherwise asks the system under code 10 or 11.
 * onRequestPermissionsResult runs the same selection method after a full grant, so selectPictures
 * and selectMediaImages are reached the same way in both cases. After a refusal,
 * shouldShowRationale decides between a settings dialog and a denied callback.
 */
package app.permission;

import android.Manifest;

import annotation.NonNull2;

import compat.ActivityHelper;

import com.belvinex.jiaoyou.activity.FeedbackActivity;

import java.lang.ref.WeakReference;

import permissionsupport.PermissionChecks;
import permissionsupport.RationaleRequest;

/**
 * Runtime permission requests and result handling for {@link FeedbackActivity}.
 */
public final class FeedbackPermissions {

    public static final int REQUEST_STORAGE = 10;
    public static final int REQUEST_MEDIA_IMAGES = 11;

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] MEDIA_IMAGES_PERMISSIONS = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES
    };

    /**
     * Rationale path: onStorageRationale gets a StorageRequest whose cancel reports
     * onStorageDenied, the same call a refusal with the rationale still due makes.
     */
    public static void requestStoragePermission(@NonNull2 FeedbackActivity activity) {
        if (PermissionChecks.hasPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.selectPictures();
        } else if (PermissionChecks.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
            activity.onStorageRationale(new StorageRequest(activity));
        } else {
            ActivityHelper.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }

    /**
     * The media rationale request has an empty cancel and the media result case has no denied
     * callback, so declining reports nothing to the activity.
     */
    public static void requestMediaImagesPermission(@NonNull2 FeedbackActivity activity) {
        if (PermissionChecks.hasPermissions(activity, MEDIA_IMAGES_PERMISSIONS)) {
            activity.selectMediaImages();
        } else if (PermissionChecks.shouldShowRationale(activity, MEDIA_IMAGES_PERMISSIONS)) {
            activity.onMediaRationale(new MediaImagesRequest(activity));
        } else {
            ActivityHelper.requestPermissions(activity, MEDIA_IMAGES_PERMISSIONS, REQUEST_MEDIA_IMAGES);
        }
    }

    /**
     * For code 10, a refusal with shouldShowRationale false opens showStorageSettingsDialog, and
     * with it true calls onStorageDenied. Code 11 has only the settings-dialog branch. Any other
     * code falls to default, so results can be forwarded here without filtering.
     */
    public static void onRequestPermissionsResult(@NonNull2 FeedbackActivity activity,
                                                  int requestCode,
                                                  int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                if (PermissionChecks.allGranted(grantResults)) {
                    activity.selectPictures();
                } else if (!PermissionChecks.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                    activity.showStorageSettingsDialog();
                } else {
                    activity.onStorageDenied();
                }
                break;
            case REQUEST_MEDIA_IMAGES:
                if (PermissionChecks.allGranted(grantResults)) {
                    activity.selectMediaImages();
                } else if (!PermissionChecks.shouldShowRationale(activity, MEDIA_IMAGES_PERMISSIONS)) {
                    activity.showMediaSettingsDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the shared array itself, not a copy; StorageRequest re-asks with it.
     */
    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static String[] getMediaImagesPermissions() {
        return MEDIA_IMAGES_PERMISSIONS;
    }

    /**
     * Holds the activity weakly, so proceed and cancel do nothing once it has been collected.
     * proceed re-asks under REQUEST_STORAGE, and the answer takes the same result path as a first
     * request.
     */
    public static final class StorageRequest implements RationaleRequest {
        public final WeakReference<FeedbackActivity> activityRef;

        public StorageRequest(@NonNull2 FeedbackActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            FeedbackActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityHelper.requestPermissions(activity, getStoragePermissions(), REQUEST_STORAGE);
        }

        @Override
        public void cancel() {
            FeedbackActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onStorageDenied();
        }
    }

    /**
     * proceed re-asks under REQUEST_MEDIA_IMAGES; cancel is empty.
     */
    public static final class MediaImagesRequest implements RationaleRequest {
        public final WeakReference<FeedbackActivity> activityRef;

        public MediaImagesRequest(@NonNull2 FeedbackActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            FeedbackActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityHelper.requestPermissions(activity, getMediaImagesPermissions(), REQUEST_MEDIA_IMAGES);
        }

        @Override
        public void cancel() {
        }
    }
}
