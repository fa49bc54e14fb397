/*
 * Checks device settings and permission before handing location requests to a LocationController.
 * The constructor initialises the controller with the same listener it keeps, so both report to
 * one object. start checks that a GPS or network provider is on, then that fine and coarse
 * location are granted, and only then starts the controller. If a check fails, start reports the
 * first failing check to the listener instead.
 */
package app.location;

import androidx.annotation.NonNull;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import com.blankj.utilcode.util.PermissionUtils;

import manager.AppHolder;

public class LocationPresenter {

    public final LocationListener listener;
    public final LocationController controller;

    public LocationPresenter(@NonNull LocationController controller,
                             @NonNull LocationListener listener) {
        this.controller = controller;
        controller.init(listener);
        this.listener = listener;
    }

    /**
     * 检测定位功能是否可用
     *
     * @param context 上下文
     * @return true 可用   false  不可用
     */
    public static boolean isLocationAvailable(Context context) {
        // 需要定位权限同时用户手机开启了GPS或网络才可以开始定位
        return PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) && isGpsOrNetworkEnabled(context);
    }

    /**
     * 判断GPS或网络是否开启
     *
     * @param context 上下文
     * @return true 已开启  false  关闭
     */
    public static boolean isGpsOrNetworkEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGpsProvider || isNetworkProvider;
    }

    /**
     * 释放占用的一切资源
     */
    public void destroy() {
        controller.destroy();
    }

    /**
     * 开始定位
     */
    public void start() {
        // The provider check runs before the permission check, so with providers off onGpsDisabled
        // is reported even when permission is also missing. The context comes from AppHolder, not
        // from the caller.
        if (!isGpsOrNetworkEnabled(AppHolder.getInstance().getContext())) {
            listener.onGpsDisabled();
            return;
        }
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            controller.start();
        } else {
            listener.onPermissionDenied();
        }
    }

    public void stop() {
        controller.stop();
    }
}
