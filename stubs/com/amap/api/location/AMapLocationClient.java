// Stand-in for AMap's location SDK (com.amap.api.location: AMapLocationClient, its option, listener
// and AMapLocation). The served SDK locates through AMap's network service, a server that can't
// be had here; this client takes the device's own fix from android.location.LocationManager (the
// last known location of the GPS or network provider, else the next one), fills the address from
// android.location.Geocoder where it answers, and hands it to the listener on the main thread; when
// no permission or provider gives a fix it hands over an AMapLocation with an error code and text.
// Coordinates are the device's (WGS-84; AMap's service would give GCJ-02).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static boolean privacyShown, privacyAgreed;

    private final Context context;
    private LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    /** Hears the providers while the client waits for a fix. */
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handler.removeCallbacks(timeout);
            if (option.isOnceLocation()) locationManager.removeUpdates(this);
            locate(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (enabledProviders(true).isEmpty()) {
                locationManager.removeUpdates(this);
                fail(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，GPS和网络定位都已关闭");
            }
        }
    };

    /**
     * After the time-out the provider updates are removed, so no later fix comes until
     * startLocation runs again; AMap's client in continuous mode reports the failure and keeps
     * trying at each interval.
     */
    private final Runnable timeout = () -> {
        locationManager.removeUpdates(updates);
        fail(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，GPS和网络定位在时限内都没有给出位置");
    };

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) throw new Exception("隐私合规：请先调用 updatePrivacyShow 和 updatePrivacyAgree");
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        boolean fine = granted(Manifest.permission.ACCESS_FINE_LOCATION);
        if (!fine && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            return;
        }
        List<String> providers = enabledProviders(fine);
        if (providers.isEmpty()) {
            fail(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，GPS和网络定位都已关闭");
            return;
        }
        Location last = null;
        for (String provider : providers) {
            Location known = locationManager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) last = known;
        }
        if (last != null) {
            locate(last);
            if (option.isOnceLocation()) return;
        }
        for (String provider : providers) {
            locationManager.requestLocationUpdates(provider, option.getInterval(), 0, updates, handler.getLooper());
        }
        if (last == null) handler.postDelayed(timeout, option.getHttpTimeOut());
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** GPS (with the fine permission) and network, those that are on. */
    private List<String> enabledProviders(boolean withGps) {
        List<String> providers = new ArrayList<>();
        if (withGps && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) providers.add(LocationManager.GPS_PROVIDER);
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) providers.add(LocationManager.NETWORK_PROVIDER);
        return providers;
    }

    /** The fix, with its address looked up off the main thread when the option asks for one. */
    private void locate(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        if (!option.isNeedAddress() || !Geocoder.isPresent()) {
            handler.post(() -> deliver(location));
            return;
        }
        new Thread(() -> {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    location.setCountry(a.getCountryName());
                    location.setProvince(a.getAdminArea());
                    location.setCity(a.getLocality());
                    location.setDistrict(a.getSubLocality());
                    location.setStreet(a.getThoroughfare());
                    location.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
                }
            } catch (Exception e) {
                // No geocoder answer (no service or network): the fix goes without its address.
            }
            handler.post(() -> deliver(location));
        }, "AMapLocationClient-geocoder").start();
    }

    private void fail(int code, String text) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(text);
        handler.post(() -> deliver(location));
    }

    private void deliver(AMapLocation location) {
        if (!started) return;
        // A failure ends the run, and so does the one fix of a once-only option.
        if (option.isOnceLocation() || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) started = false;
        if (listener != null) listener.onLocationChanged(location);
    }
}
