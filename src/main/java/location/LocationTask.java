/*
 * Couples a search controller with a result callback and starts it only when location permission
 * is held. Construction runs the controller's init, and start and stop then pass through to it.
 */
package location;

import android.Manifest;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;

public class LocationTask {

    public SearchController controller;
    public PoiCallback callback;

    public LocationTask(PoiSearchHelper.PoiSearchOptions options, @NonNull SearchController controller, @NonNull PoiCallback callback) {
        this.controller = controller;
        // init runs here, before any start(), so the controller is set up the moment the task
        // exists.
        controller.init(callback, options);
        this.callback = callback;
    }

    public void stop() {
        if (controller != null) {
            controller.stop();
        }
    }

    public void start() {
        boolean checkLocationPermission = PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Without the permissions, start() does nothing and the callback never hears back.
        if (checkLocationPermission) {
            if (controller != null) {
                controller.start();
            }
        }
    }

}
