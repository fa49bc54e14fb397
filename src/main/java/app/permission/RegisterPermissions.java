/*
 * Drives the storage and image permission flow for RegisterSubmitActivity, with its own request
 * codes 17 and 18. Each request method reports at once if the permissions are already held, or
 * passes the activity a rationale object, or asks the system. onRequestPermissionsResult routes
 * the answer by code. A storage denial ends in one of two activity dialogs, depending on whether a
 * rationale can still be shown.
 */
package app.permission;

import androidx.annotation.NonNull;

import compat.PermissionCompat;

import com.belvinex.jiaoyou.activity.RegisterSubmitActivity;

import java.lang.ref.WeakReference;

import permissions.PermissionHelper;
import permissions.dispatcher.PermissionRequest;

public final class RegisterPermissions {

    /**
     * Must match the code used in proceed() and direct requests so the result lands in the storage
     * case.
     */
    public static final int storageRequestCode = 17;
    public static final String[] storagePermissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final int imageRequestCode = 18;
    public static final String[] imagePermissions = { android.Manifest.permission.READ_MEDIA_IMAGES};
	
	/**
	 * Hands out the shared array, not a copy made here.
	 */
	public static String[] getStoragePermissions() {
        return storagePermissions;
    }

	public static String[] getImagePermissions() {
	    return imagePermissions;
	 }

    

    public static void onRequestPermissionsResult(@NonNull RegisterSubmitActivity target, int requestCode,
                                           int[] grantResults) {
        // Unknown request codes fall through the switch untouched.
        switch (requestCode) {
            case storageRequestCode:
                if (PermissionHelper.verifyPermissions(grantResults)) {
                    target.onStoragePermissionGranted();
                } else if (!PermissionHelper.shouldShowRationale(target, storagePermissions)) {
                    // denied without a rationale to show ("don't ask again")
                    target.showStoragePermissionDialog();
                } else {
                    // The same dialog appears when the user dismisses the rationale through
                    // cancel().
                    target.showStorageDeniedDialog();
                }
                break;

            case imageRequestCode:
                if (PermissionHelper.verifyPermissions(grantResults)) {
                    target.onMediaPermissionGranted();
                } else if (!PermissionHelper.shouldShowRationale(target, imagePermissions)) {
                    target.showMediaPermissionDialog();
                }
                break;
        }
    }

	public static void requestStoragePermissions(@NonNull RegisterSubmitActivity target) {
	        if (PermissionHelper.hasSelfPermissions(target, storagePermissions)) {
	            target.onStoragePermissionGranted();
	        } else {
	            if (PermissionHelper.shouldShowRationale(target, storagePermissions)) {
					// The activity shows its explanation and then resumes through proceed() or
					// backs out through cancel().
					target.onStorageRationale(new RegisterStorageRequest(target));
	            } else {
	                PermissionCompat.requestPermissions(target, storagePermissions, storageRequestCode);	}
	        }
	  }
	public static void requestImagePermissions(@NonNull RegisterSubmitActivity target) {
        if (PermissionHelper.hasSelfPermissions(target, imagePermissions)) {
            target.onMediaPermissionGranted();
        } else {
            if (PermissionHelper.shouldShowRationale(target, imagePermissions)) {
                target.onMediaRationale(new RegisterImageRequest(target));
            } else {
                PermissionCompat.requestPermissions(target, imagePermissions, imageRequestCode);
            }
        }
    }
	public static final class RegisterStorageRequest implements PermissionRequest {
	        /**
	         * Held weakly; if the activity has been collected, both proceed() and cancel() return
	         * without acting.
	         */
	        public final WeakReference<RegisterSubmitActivity> activityRef;

	        public RegisterStorageRequest(@NonNull RegisterSubmitActivity activity) {
	            this.activityRef = new WeakReference<>(activity);
	        }

	        @Override
	        public void proceed() {
	            RegisterSubmitActivity activity = activityRef.get();
	            if (activity == null) return;
	            PermissionCompat.requestPermissions(activity, RegisterPermissions.getStoragePermissions(), storageRequestCode);
	        }

	        @Override
	        public void cancel() {
	            RegisterSubmitActivity activity = activityRef.get();
	            if (activity == null) return;
	            activity.showStorageDeniedDialog();
	        }
	    }
	public static final class RegisterImageRequest implements PermissionRequest {
        public final WeakReference<RegisterSubmitActivity> activityRef;
        public RegisterImageRequest(@NonNull RegisterSubmitActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void proceed() {
            RegisterSubmitActivity activity = activityRef.get();
            if (activity == null) return;
            PermissionCompat.requestPermissions(activity, RegisterPermissions.getImagePermissions(), imageRequestCode);
        }
        @Override
        public void cancel() {
            // Nothing to do when the rationale is dismissed
        }
    }

   


}
