/*
 * Routes the runtime permission needs of ChatActivity through one pattern. Most request methods
 * check whether the permissions are already held and, if so, call that flow's action on the
 * activity at once. If a rationale is due, they give the activity a request object that can later
 * proceed or cancel; otherwise they ask the system under a request code.
 * onRequestPermissionsResult switches on that code and calls the same success action as the
 * already-held branch, or one of the activity's rationale or denial callbacks. The only state kept
 * between calls is the static pendingCallback, used by the callback flow.
 */
package app.permission;

import android.Manifest;

import annotation.NonNull2;

import compat.ActivityHelper;

import com.belvinex.jiaoyou.activity.ChatActivity;

import java.lang.ref.WeakReference;

import permissionsupport.GrantableRationaleRequest;
import permissionsupport.PermissionChecks;
import permissionsupport.RationaleRequest;

/**
 * Runtime permission requests and result handling for {@link ChatActivity}.
 */
public final class ChatPermissions {

    /**
     * Each of codes 0 to 7 names one flow, and onRequestPermissionsResult switches on them, so
     * they must stay distinct here. They also don't overlap the codes 8 to 11 and 14 used by the
     * other permission classes in this package.
     */
    public static final int REQUEST_STORAGE = 0;
    public static final int REQUEST_AUDIO = 1;
    public static final int REQUEST_CAMERA_STORAGE = 2;
    public static final int REQUEST_CAMERA_STORAGE_ALT = 3;
    public static final int REQUEST_CALLBACK = 4;
    public static final int REQUEST_CAMERA = 5;
    public static final int REQUEST_LOCATION = 6;
    public static final int REQUEST_MEDIA_IMAGES = 7;

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * The three camera-and-storage arrays hold the same three permissions but are separate arrays,
     * one per flow: REQUEST_CAMERA_STORAGE uses this one, REQUEST_CAMERA_STORAGE_ALT the next, and
     * REQUEST_CALLBACK the third.
     */
    public static final String[] CAMERA_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] CAMERA_STORAGE_PERMISSIONS_ALT = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] CAMERA_STORAGE_PERMISSIONS_CALLBACK = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static final String[] MEDIA_IMAGES_PERMISSIONS = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES
    };

    /** Request run when the permissions for {@link #REQUEST_CALLBACK} are granted. */
    public static GrantableRationaleRequest pendingCallback;

    /**
     * If held, the gallery opens at once. If a rationale is due, the activity gets a
     * StorageRequest so its own prompt can later call proceed (ask again under REQUEST_STORAGE) or
     * cancel (report onStoragePermissionDenied). Otherwise the system is asked directly, and the
     * answer is routed by REQUEST_STORAGE in onRequestPermissionsResult.
     */
    public static void requestStoragePermission(@NonNull2 ChatActivity activity) {
        if (PermissionChecks.hasPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.openGallery();
        } else if (PermissionChecks.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
            activity.onStoragePermissionGranted(new StorageRequest(activity));
        } else {
            ActivityHelper.requestPermissions(
                    activity,
                    STORAGE_PERMISSIONS,
                    REQUEST_STORAGE
            );
        }
    }

    /**
     * Same three branches as the storage flow, ending in switchToVoiceMode when held or granted;
     * the rationale path hands over an AudioRequest.
     */
    public static void requestRecordPermission(@NonNull2 ChatActivity activity) {
        if (PermissionChecks.hasPermissions(activity, AUDIO_PERMISSIONS)) {
            activity.switchToVoiceMode();
        } else if (PermissionChecks.shouldShowRationale(activity, AUDIO_PERMISSIONS)) {
            activity.onRecordPermissionGranted(new AudioRequest(activity));
        } else {
            ActivityHelper.requestPermissions(activity, AUDIO_PERMISSIONS, REQUEST_AUDIO);
        }
    }

    /**
     * Has no rationale branch: whenever the permissions are missing it asks the system straight
     * away. Both the already-held path and a full grant end in showCameraStorageRationale, and a
     * refusal makes no call to the activity.
     */
    public static void requestCameraStorageAltPermission(@NonNull2 ChatActivity activity) {
        if (PermissionChecks.hasPermissions(activity, CAMERA_STORAGE_PERMISSIONS_ALT)) {
            activity.showCameraStorageRationale();
        } else {
            ActivityHelper.requestPermissions(
                    activity,
                    CAMERA_STORAGE_PERMISSIONS_ALT,
                    REQUEST_CAMERA_STORAGE_ALT
            );
        }
    }

    /**
     * Asked on Android 9 and below. A due rationale goes to onCameraStorageConfirmed, and a denial
     * with no rationale left to showCameraStorageRationale.
     */
    public static void requestCameraStoragePermission(@NonNull2 ChatActivity activity) {
        if (PermissionChecks.hasPermissions(activity, CAMERA_STORAGE_PERMISSIONS)) {
            activity.onCameraStoragePermissionGranted();
        } else if (PermissionChecks.shouldShowRationale(activity, CAMERA_STORAGE_PERMISSIONS)) {
            activity.onCameraStorageConfirmed(new CameraStorageRequest(activity));
        } else {
            ActivityHelper.requestPermissions(
                    activity,
                    CAMERA_STORAGE_PERMISSIONS,
                    REQUEST_CAMERA_STORAGE
            );
        }
    }

    /**
     * The caller's callback goes unchanged to onCameraStorageConfirmed, either now if the
     * permissions are held or after a full grant. It is stored in the static pendingCallback
     * before the system request, because the result handler receives only the activity, a code and
     * the grant results. There is only one slot, so a second call before the first result replaces
     * the earlier callback.
     */
    public static void requestCameraStorageWithCallback(@NonNull2 ChatActivity activity,
                                                        RationaleRequest callback) {
        if (PermissionChecks.hasPermissions(activity, CAMERA_STORAGE_PERMISSIONS_CALLBACK)) {
            activity.onCameraStorageConfirmed(callback);
        } else {
            pendingCallback = new CallbackRequest(activity, callback);
            ActivityHelper.requestPermissions(
                    activity,
                    CAMERA_STORAGE_PERMISSIONS_CALLBACK,
                    REQUEST_CALLBACK
            );
        }
    }

    /**
     * Held or granted leads to onLocationPermissionAllowed; the LocationRequest given on the
     * rationale path reports onLocationPermissionDenied on cancel.
     */
    public static void requestLocationPermission(@NonNull2 ChatActivity activity) {
        if (PermissionChecks.hasPermissions(activity, LOCATION_PERMISSIONS)) {
            activity.onLocationPermissionAllowed();
        } else if (PermissionChecks.shouldShowRationale(activity, LOCATION_PERMISSIONS)) {
            activity.onLocationPermissionGranted(new LocationRequest(activity));
        } else {
            ActivityHelper.requestPermissions(
                    activity,
                    LOCATION_PERMISSIONS,
                    REQUEST_LOCATION
            );
        }
    }

    /**
     * Held or granted leads to onCameraPermissionAllowed. The CameraRequest offered on the
     * rationale path has an empty cancel, so declining that prompt produces no further call.
     */
    public static void requestCameraPermission(@NonNull2 ChatActivity activity) {
        if (PermissionChecks.hasPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.onCameraPermissionAllowed();
        } else if (PermissionChecks.shouldShowRationale(activity, CAMERA_PERMISSIONS)) {
            activity.onCameraPermissionGranted(new CameraRequest(activity));
        } else {
            ActivityHelper.requestPermissions(
                    activity,
                    CAMERA_PERMISSIONS,
                    REQUEST_CAMERA
            );
        }
    }

    /**
     * Held or granted leads to openAlbum. Declining the MediaImagesRequest prompt, or a refusal
     * while the rationale is still due, ends without a call to the activity.
     */
    public static void requestMediaImagesPermission(@NonNull2 ChatActivity activity) {
        if (PermissionChecks.hasPermissions(activity, MEDIA_IMAGES_PERMISSIONS)) {
            activity.openAlbum();
        } else if (PermissionChecks.shouldShowRationale(activity, MEDIA_IMAGES_PERMISSIONS)) {
            activity.onMediaPermissionGranted(new MediaImagesRequest(activity));
        } else {
            ActivityHelper.requestPermissions(
                    activity,
                    MEDIA_IMAGES_PERMISSIONS,
                    REQUEST_MEDIA_IMAGES
            );
        }
    }

    /**
     * Each case first tests allGranted on the whole results array, and only when it passes does
     * the flow's success action run. After a refusal, shouldShowRationale is asked again to choose
     * the branch. For example, code 1 with a refusal and shouldShowRationale false calls
     * showRecordRationale; with it true, it calls onRecordPermissionDenied. Codes not listed fall
     * to default and are ignored, so the activity can forward every result here.
     */
    public static void onRequestPermissionsResult(
            @NonNull2 ChatActivity activity,
            int requestCode,
            int[] grantResults
    ) {
        switch (requestCode) {
            case REQUEST_STORAGE: {
                if (PermissionChecks.allGranted(grantResults)) {
                    activity.openGallery();
                } else if (!PermissionChecks.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                    activity.showStoragePermissionRationale();
                } else {
                    activity.onStoragePermissionDenied();
                }
                break;
            }
            case REQUEST_AUDIO: {
                if (PermissionChecks.allGranted(grantResults)) {
                    activity.switchToVoiceMode();
                } else if (!PermissionChecks.shouldShowRationale(activity, AUDIO_PERMISSIONS)) {
                    activity.showRecordRationale();
                } else {
                    activity.onRecordPermissionDenied();
                }
                break;
            }
            // No denied callback: a refusal while the rationale is still due makes no call to the
            // activity.
            case REQUEST_CAMERA_STORAGE: {
                if (PermissionChecks.allGranted(grantResults)) {
                    activity.onCameraStoragePermissionGranted();
                } else if (!PermissionChecks.shouldShowRationale(activity, CAMERA_STORAGE_PERMISSIONS)) {
                    activity.showCameraStorageRationale();
                }
                break;
            }
            // The other two camera-and-storage flows ignore a denial entirely.
            case REQUEST_CAMERA_STORAGE_ALT: {
                if (PermissionChecks.allGranted(grantResults)) {
                    activity.showCameraStorageRationale();
                }
                break;
            }
            case REQUEST_CALLBACK: {
                if (PermissionChecks.allGranted(grantResults)) {
                    GrantableRationaleRequest pending = pendingCallback;
                    if (pending != null) {
                        pending.grant();
                    }
                }
                // Cleared whether or not the grant passed, so a refusal also discards the stored
                // callback, and a later result with this code finds nothing to run.
                pendingCallback = null;
                break;
            }
            case REQUEST_CAMERA: {
                if (PermissionChecks.allGranted(grantResults)) {
                    activity.onCameraPermissionAllowed();
                } else if (!PermissionChecks.shouldShowRationale(activity, CAMERA_PERMISSIONS)) {
                    activity.showCameraRationale();
                }
                break;
            }
            case REQUEST_LOCATION: {
                if (PermissionChecks.allGranted(grantResults)) {
                    activity.onLocationPermissionAllowed();
                } else if (!PermissionChecks.shouldShowRationale(activity, LOCATION_PERMISSIONS)) {
                    activity.showLocationRationale();
                } else {
                    activity.onLocationPermissionDenied();
                }
                break;
            }
            case REQUEST_MEDIA_IMAGES: {
                if (PermissionChecks.allGranted(grantResults)) {
                    activity.openAlbum();
                } else if (!PermissionChecks.shouldShowRationale(activity, MEDIA_IMAGES_PERMISSIONS)) {
                    activity.showMediaPermissionRationale();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns the shared array itself, not a copy. The request classes read their permissions
     * through these getters, so changing a returned array changes what they later ask for.
     */
    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static String[] getMediaImagesPermissions() {
        return MEDIA_IMAGES_PERMISSIONS;
    }

    public static String[] getAudioPermissions() {
        return AUDIO_PERMISSIONS;
    }

    public static String[] getLocationPermissions() {
        return LOCATION_PERMISSIONS;
    }

    public static String[] getCameraPermissions() {
        return CAMERA_PERMISSIONS;
    }

    /**
     * Returns the callback flow's array, which CallbackRequest.proceed uses; the other two
     * camera-and-storage arrays hold the same permissions.
     */
    public static String[] getCameraStoragePermissions() {
        return CAMERA_STORAGE_PERMISSIONS_CALLBACK;
    }

    /**
     * Holds the activity only through a weak reference, so this object does not keep it reachable
     * while a rationale prompt waits. Once the activity is collected, proceed and cancel return
     * without doing anything.
     */
    public static final class StorageRequest implements RationaleRequest {
        public final WeakReference<ChatActivity> activityRef;

        public StorageRequest(@NonNull2 ChatActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Re-asks under REQUEST_STORAGE, so the answer reaches the same result case as a
         * first-time request.
         */
        @Override
        public void proceed() {
            ChatActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityHelper.requestPermissions(
                    activity,
                    getStoragePermissions(),
                    REQUEST_STORAGE
            );
        }

        /**
         * Reports the same call that a refusal gets while the rationale is still due.
         */
        @Override
        public void cancel() {
            ChatActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onStoragePermissionDenied();
        }
    }

    /**
     * Same shape as StorageRequest for the audio flow: proceed re-asks under REQUEST_AUDIO, and
     * cancel reports onRecordPermissionDenied.
     */
    public static final class AudioRequest implements RationaleRequest {
        public final WeakReference<ChatActivity> activityRef;

        public AudioRequest(@NonNull2 ChatActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            ChatActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityHelper.requestPermissions(
                    activity,
                    getAudioPermissions(),
                    REQUEST_AUDIO
            );
        }

        @Override
        public void cancel() {
            ChatActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onRecordPermissionDenied();
        }
    }

    /**
     * proceed re-asks under REQUEST_CAMERA. cancel is empty, matching the camera result case,
     * which has no denied callback either.
     */
    public static final class CameraRequest implements RationaleRequest {
        public final WeakReference<ChatActivity> activityRef;

        public CameraRequest(@NonNull2 ChatActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            ChatActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityHelper.requestPermissions(
                    activity,
                    getCameraPermissions(),
                    REQUEST_CAMERA
            );
        }

        @Override
        public void cancel() {
        }
    }

    public static final class CameraStorageRequest implements RationaleRequest {
        public final WeakReference<ChatActivity> activityRef;

        public CameraStorageRequest(@NonNull2 ChatActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            ChatActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityHelper.requestPermissions(
                    activity,
                    CAMERA_STORAGE_PERMISSIONS,
                    REQUEST_CAMERA_STORAGE
            );
        }

        /**
         * Declining the camera-and-storage rationale reports nothing to the activity.
         */
        @Override
        public void cancel() {
        }
    }

    /**
     * proceed re-asks under REQUEST_LOCATION; cancel reports the same denial call as a refusal
     * with the rationale still due.
     */
    public static final class LocationRequest implements RationaleRequest {
        public final WeakReference<ChatActivity> activityRef;

        public LocationRequest(@NonNull2 ChatActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            ChatActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityHelper.requestPermissions(
                    activity,
                    getLocationPermissions(),
                    REQUEST_LOCATION
            );
        }

        @Override
        public void cancel() {
            ChatActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onLocationPermissionDenied();
        }
    }

    public static final class MediaImagesRequest implements RationaleRequest {
        public final WeakReference<ChatActivity> activityRef;

        public MediaImagesRequest(@NonNull2 ChatActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            ChatActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityHelper.requestPermissions(
                    activity,
                    getMediaImagesPermissions(),
                    REQUEST_MEDIA_IMAGES
            );
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * This is the object stored in pendingCallback. The activity is held weakly but the caller's
     * callback strongly, so the callback stays available until grant passes it on. The
     * REQUEST_CALLBACK result case calls grant after a full grant; proceed only re-asks the
     * system, and the callback is delivered only if pendingCallback still points at a request.
     */
    public static final class CallbackRequest implements GrantableRationaleRequest {
        public final WeakReference<ChatActivity> activityRef;
        public final RationaleRequest callback;

        public CallbackRequest(@NonNull2 ChatActivity activity, RationaleRequest callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void proceed() {
            ChatActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityHelper.requestPermissions(
                    activity,
                    getCameraStoragePermissions(),
                    REQUEST_CALLBACK
            );
        }

        /**
         * Does the same as the already-held branch of requestCameraStorageWithCallback, so a later
         * grant and an immediate one reach the activity the same way.
         */
        @Override
        public void grant() {
            ChatActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onCameraStorageConfirmed(callback);
        }

        @Override
        public void cancel() {
        }
    }
}
