/*
 * Parcelable place with coordinates, a title and an address.
 */
package com.belvinex.jiaoyou.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place shown on the map screen (extra "location").
 */
public class MapInfoModel implements Parcelable {
    public double latitude, longitude;
    public String title, address;

    public MapInfoModel() {
    }

    /**
     * Reads latitude, longitude, title and address in exactly the order writeToParcel writes them.
     * A Parcel has no field names, so a mismatch silently puts values in the wrong fields.
     */
    protected MapInfoModel(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        title = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(title);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds places and place arrays from a Parcel for Android.
     */
    public static final Creator<MapInfoModel> CREATOR = new Creator<MapInfoModel>() {
        @Override
        public MapInfoModel createFromParcel(Parcel in) {
            return new MapInfoModel(in);
        }

        @Override
        public MapInfoModel[] newArray(int size) {
            return new MapInfoModel[size];
        }
    };
}
