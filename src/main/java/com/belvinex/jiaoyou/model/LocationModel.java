/*
 * Address parts, coordinates, fix time and a type flag for the device location.
 */
package com.belvinex.jiaoyou.model;

/**
 * Last known location of this device; type 1 marks a location that is not from a fix.
 */
public class LocationModel {
    public String city, province, country, district, street, address, adcode, cityCode;
    public double longitude, latitude;
    public long time;
    public int type;
}
