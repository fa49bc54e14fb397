/*
 * Wraps the AMap location client behind the LocationController contract for one-shot fixes. init
 * sets the consent flags on the map and location SDKs, builds the client with this object as its
 * callback, and applies the option from createLocationOption; start and stop are then forwarded to
 * that client. Each result arrives in onLocationChanged, which either converts the fix with
 * toLocationModel or passes an error text to the listener, and then stops the client. destroy
 * releases the client and clears the field, so start, stop and destroy do nothing until init runs
 * again.
 */
package app.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.belvinex.jiaoyou.MyApplication;
import com.belvinex.jiaoyou.model.LocationModel;

public class AMapLocationController implements LocationController, AMapLocationListener {

    public LocationListener listener;
    public AMapLocationClient client;

    @Override
    public void start() {
        if (null != client)
            client.startLocation();
    }

    @Override
    public void init(LocationListener listener) {
        // The consent flags are set on both SDKs before the client is constructed. If anything in
        // this block throws, the trace is printed and the remaining steps are skipped. When the
        // throw comes from the consent calls or the constructor, client stays null, so start, stop
        // and destroy do nothing.
        try {
            MapsInitializer.updatePrivacyShow(MyApplication.getInstance(), true, true);
            MapsInitializer.updatePrivacyAgree(MyApplication.getInstance(), true);
            AMapLocationClient.updatePrivacyShow(MyApplication.getInstance(), true, true);
            AMapLocationClient.updatePrivacyAgree(MyApplication.getInstance(), true);
            this.listener = listener;
            this.client = new AMapLocationClient(MyApplication.getInstance());
            client.setLocationListener(this);
            client.setLocationOption(createLocationOption());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        if (null != client) {
            client.stopLocation();
        }
    }

    @Override
    public void destroy() {
        if (null != client) {
            client.onDestroy();
            client = null;
        }
    }

    /**
     * 将高德地图的定位信息转换为模型
     *
     * @param location 高德的定位信息
     * @return 模型
     */
    public final LocationModel toLocationModel(AMapLocation location) {
        LocationModel model = new LocationModel();
        model.city = location.getCity();
        model.province = location.getProvince();
        model.country = location.getCountry();
        model.district = location.getDistrict();
        model.street = location.getStreet();
        model.address = location.getAddress();
        model.adcode = location.getAdCode();
        model.cityCode = location.getCityCode();
        model.longitude = location.getLongitude();
        model.latitude = location.getLatitude();
        // The timestamp is the device clock at conversion time, not a time read from the fix.
        model.time = System.currentTimeMillis();
        return model;
    }

    /**
     * 创建高德定位配置
     *
     * @return 定位配置
     */
    public final AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(2000);
        option.setNeedAddress(true);
        // Only one fix is taken per start call. Because onLocationChanged stops the client after
        // each callback, every later fix needs another start.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(false);
        option.setLocationCacheEnable(false);
        // This is a static call on the option class, not a call on this option instance.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        return option;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (null != location && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            if (null != listener) {
                listener.onLocationReceived(toLocationModel(location));
            }
        } else {
            if (null != listener) {
                if (location != null) {
                    listener.onLocationFailed(location.getErrorInfo());
                } else {
                    listener.onLocationFailed("定位失败");
                }
            }
        }
        // This runs after success and after failure, and also when no listener is set, so the
        // client is stopped after every callback.
        stop();
    }
}
