/*
 * Drives the storage and image permission flow for FeedbackMessageActivity. Each request method
 * reports at once if the permissions are already held, or hands the activity a rationale object,
 * or asks the system directly. Both rationale paths and direct requests use the same request code,
 * so the system's answer always comes back through onRequestPermissionsResult. That method turns
 * the answer into a call on the activity.
 */
package app.permission;

import androidx.annotation.NonNull;

import compat.PermissionCompat;

import com.belvinex.jiaoyou.activity.FeedbackMessageActivity;

import java.lang.ref.WeakReference;

import permissions.PermissionHelper;
import permissions.dispatcher.PermissionRequest;

public final class FeedbackPermissions2 {

    /**
     * Any request that should be routed back to the storage branch must be tagged with this code;
     * proceed() reuses it for that reason.
     */
    public static final int storageRequestCode = 12;
    public static final String[] storagePermissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final int imageRequestCode = 13;
    public static final String[] imagePermissions = { android.Manifest.permission.READ_MEDIA_IMAGES};
	
	/**
	 * Returns the shared array itself, so writing into it would change what every later storage
	 * request asks for.
	 */
	public static String[] getStoragePermissions() {
        return storagePermissions;
    }

	public static String[] getImagePermissions() {
	    return imagePermissions;
	 }

    

    /**
     * Codes other than 12 and 13 match no case and are ignored.
     */
    public static void onRequestPermissionsResult(@NonNull FeedbackMessageActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case storageRequestCode:
                if (PermissionHelper.verifyPermissions(grantResults)) {
                    // Reached only when verifyPermissions accepts every entry in grantResults.
                    target.onStoragePermissionGranted();
                } else if (!PermissionHelper.shouldShowRationale(target, storagePermissions)) {
                    // denied without a rationale to show ("don't ask again")
                    target.showStoragePermissionDialog();
                } else {
                    // A denial where a rationale can still be shown goes to onStorageDenied, the
                    // same method the rationale's cancel() uses.
                    target.onStorageDenied();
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

	public static void requestStoragePermissions(@NonNull FeedbackMessageActivity target) {
	        // A grant already held skips both the rationale and the system prompt.
	        if (PermissionHelper.hasSelfPermissions(target, storagePermissions)) {
	            target.onStoragePermissionGranted();
	        } else {
	            if (PermissionHelper.shouldShowRationale(target, storagePermissions)) {
					// The activity decides when to show its explanation and then calls proceed()
					// or cancel() on this object.
					target.onStorageRationale(new FeedbackStorageRequest(target));
	            } else {
	                PermissionCompat.requestPermissions(target, storagePermissions, storageRequestCode);	}
	        }
	  }
	public static void requestImagePermissions(@NonNull FeedbackMessageActivity target) {
        if (PermissionHelper.hasSelfPermissions(target, imagePermissions)) {
            target.onMediaPermissionGranted();
        } else {
            if (PermissionHelper.shouldShowRationale(target, imagePermissions)) {
                target.onMediaRationale(new FeedbackImageRequest(target));
            } else {
                PermissionCompat.requestPermissions(target, imagePermissions, imageRequestCode);
            }
        }
    }
	public static final class FeedbackStorageRequest implements PermissionRequest {
        /**
         * Weak, so a rationale object held past the activity's life does not keep the activity
         * alive; once it is cleared, proceed() and cancel() do nothing.
         */
        public final WeakReference<FeedbackMessageActivity> activityRef;

        public FeedbackStorageRequest(@NonNull FeedbackMessageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            FeedbackMessageActivity activity = activityRef.get();
            if (activity == null) return;
            PermissionCompat.requestPermissions(activity, FeedbackPermissions2.getStoragePermissions(), storageRequestCode);
        }

        @Override
        public void cancel() {
            FeedbackMessageActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onStorageDenied();
        }
    }
	public static final class FeedbackImageRequest implements PermissionRequest {
        public final WeakReference<FeedbackMessageActivity> activityRef;
        public FeedbackImageRequest(@NonNull FeedbackMessageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void proceed() {
            FeedbackMessageActivity activity = activityRef.get();
            if (activity == null) return;
            PermissionCompat.requestPermissions(activity, FeedbackPermissions2.getImagePermissions(), imageRequestCode);
        }
        @Override
        public void cancel() {
            // Nothing to do when the rationale is dismissed
        }
    }

   


}
