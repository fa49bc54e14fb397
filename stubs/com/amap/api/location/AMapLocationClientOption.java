// Stand-in for AMap's location SDK (com.amap.api.location); see AMapLocationClient.
package com.amap.api.location;

/**
 * The client's settings. The stand-in uses the interval, the once flag, the address flag and the
 * time-out (as the longest wait for a fix); it keeps the others, which steer AMap's own service.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    private static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;
    private AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    private boolean gpsFirst, onceLocation, onceLocationLatest, needAddress = true, cacheEnable = true;
    private long httpTimeOut = 30000, interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { this.mode = mode; return this; }
    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) { this.gpsFirst = gpsFirst; return this; }
    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) { this.httpTimeOut = httpTimeOut; return this; }
    public long getHttpTimeOut() { return httpTimeOut; }
    public AMapLocationClientOption setInterval(long interval) { this.interval = interval; return this; }
    public long getInterval() { return interval; }
    public AMapLocationClientOption setNeedAddress(boolean needAddress) { this.needAddress = needAddress; return this; }
    public boolean isNeedAddress() { return needAddress; }
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) { this.onceLocation = onceLocation; return this; }
    public boolean isOnceLocation() { return onceLocation; }
    public void setOnceLocationLatest(boolean onceLocationLatest) { this.onceLocationLatest = onceLocationLatest; }
    public AMapLocationClientOption setLocationCacheEnable(boolean cacheEnable) { this.cacheEnable = cacheEnable; return this; }
    public static void setLocationProtocol(AMapLocationProtocol locationProtocol) { protocol = locationProtocol; }
}
