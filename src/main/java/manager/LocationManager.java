/*
 * Owns one LocationPresenter, built with an AMapLocationController and with this manager as its
 * listener, and starts or stops it on request. Each received fix becomes AppHolder's current
 * location and is also saved as Gson JSON in SpUtil under SP_KEY. restoreLocation reads that JSON
 * back at a later start, so AppHolder has the last known location before a new fix arrives. The
 * GPS-disabled, permission-denied and failure callbacks do nothing.
 */
package manager;

import android.text.TextUtils;

import com.belvinex.jiaoyou.model.LocationModel;
import com.google.gson.Gson;

import app.location.AMapLocationController;
import app.location.LocationListener;
import app.location.LocationPresenter;
import util.SpUtil;

/**
 * Takes location fixes through LocationPresenter and AMapLocationController and keeps the last
 * one in AppHolder (and SpUtil, for the next start).
 */
public class LocationManager implements LocationListener {

    public static final String SP_KEY = "last_location";

    public static LocationManager instance;

    public LocationPresenter presenter;

    public static synchronized LocationManager getInstance() {
        if (instance == null) instance = new LocationManager();
        return instance;
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // The presenter is built only on the first call, and later calls start the same one again.
        if (presenter == null) presenter = new LocationPresenter(new AMapLocationController(), this);
        presenter.start();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Before the first startLocation there is no presenter, so this does nothing.
        if (presenter != null) presenter.stop();
    }

    /**
     * 读取上次保存的定位
     */
    public void restoreLocation() {
        String json = SpUtil.getString(AppHolder.getInstance().getContext(), SP_KEY);
        // A missing or empty stored value leaves AppHolder's location as it is.
        if (!TextUtils.isEmpty(json)) AppHolder.getInstance().setLocation(new Gson().fromJson(json, LocationModel.class));
    }

    @Override
    public void onGpsDisabled() {
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onLocationReceived(LocationModel locationModel) {
        AppHolder.getInstance().setLocation(locationModel);
        // Saving after every fix keeps the stored JSON equal to the latest fix received.
        SpUtil.putString(AppHolder.getInstance().getContext(), SP_KEY, new Gson().toJson(locationModel));
    }

    @Override
    public void onLocationFailed(String msg) {
    }
}
