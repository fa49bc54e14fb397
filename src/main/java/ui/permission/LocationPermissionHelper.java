/*
 * Drives the runtime location permission request for MainNavFragment02_01.
 * requestLocationPermission reports an already held grant at once, offers a retry object when a
 * rationale should be shown, or otherwise asks the system with request code 15. The fragment must
 * pass its onRequestPermissionsResult call on to this class so the answer reaches its callbacks.
 */
package ui.permission;

import android.Manifest;

import androidx.annotation.NonNull;

import com.belvinex.jiaoyou.fragment.MainNavFragment02_01;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class LocationPermissionHelper {

    public static final String[] LOCATION_PERMISSIONS =
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final int REQUEST_CODE_LOCATION = 15;

    public static String[] getLocationPermissions() {
        return LOCATION_PERMISSIONS;
    }

    public static void onRequestPermissionsResult(@NonNull MainNavFragment02_01 target, int requestCode, int[] grantResults) {
        // Codes other than 15 are ignored, so other requests from the same fragment pass through
        // untouched.
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onLocationPermissionGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                target.onLocationPermissionDenied();
            }
        }
    }

    public static void requestLocationPermission(@NonNull MainNavFragment02_01 target) {
        String[] permissions = getLocationPermissions();
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), permissions)) {
            target.onLocationPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.onLocationPermissionRationale(new RetryLocationRequest(target));
        } else {
            target.requestPermissions(permissions, REQUEST_CODE_LOCATION);
        }
    }

    public static final class RetryLocationRequest implements PermissionRequest {
        /**
         * Weak so a pending rationale dialog does not keep the fragment alive; proceed does
         * nothing once the fragment is collected.
         */
        public final WeakReference<MainNavFragment02_01> weakTarget;

        public RetryLocationRequest(@NonNull MainNavFragment02_01 target) {
            weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainNavFragment02_01 target_02_00 = weakTarget.get();
            if (target_02_00 == null) {
                return;
            }
            target_02_00.requestPermissions(getLocationPermissions(), REQUEST_CODE_LOCATION);
        }


        /**
         * Cancelling leaves the fragment without any callback.
         */
        @Override
        public void cancel() {
        }
    }
}
