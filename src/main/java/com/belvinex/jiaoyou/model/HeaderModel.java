/*
 * Holds the session id, app, company and channel ids, platform and device details, app and OS
 * versions, a timestamp, install identifiers and the last location.
 */
package com.belvinex.jiaoyou.model;

/**
 * Client description sent with every request in the "data" header (see HeadersBase).
 */
public class HeaderModel {
    public String sessionId;
    public int appid, companyId, appCodeVersion, channel;
    public String platform, manufacturer, brand, deviceName, deviceId, appVersion;
    public int appVersionCode, osVersionCode;
    public long timestamp;
    public String uniqueId;
    public LocationModel location;
    public String installId, utdid;
}
