/*
 * Map search result holding area codes and names, contact fields, a distance and coordinates. It
 * is Parcelable so that it can be put into an Intent as an extra. writeToParcel writes seventeen
 * values, and the Parcel constructor reads them back in the identical sequence: six strings, one
 * int, eight strings, then two doubles.
 */
package com.belvinex.jiaoyou.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point of interest from the map search; returned to the chat as the extra "poi".
 */
public class PoiModel implements Parcelable {
    public String poiId, adCode, adName, businessArea, cityCode, cityName;
    /**
     * distance is an int here, while the user models keep distance as a double.
     */
    public int distance;
    public String email, postcode, provinceCode, provinceName, snippet, title, typeCode, typeDes;
    public double longitude, latitude;

    public PoiModel() {
    }

    /**
     * Each read takes the next value from the stream, so this order must match writeToParcel
     * exactly. A new field has to go at the same position in both methods. Otherwise every later
     * field shifts, and distance, for example, would be read from bytes written for a string.
     */
    protected PoiModel(Parcel in) {
        poiId = in.readString();
        adCode = in.readString();
        adName = in.readString();
        businessArea = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        distance = in.readInt();
        email = in.readString();
        postcode = in.readString();
        provinceCode = in.readString();
        provinceName = in.readString();
        snippet = in.readString();
        title = in.readString();
        typeCode = in.readString();
        typeDes = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(adCode);
        dest.writeString(adName);
        dest.writeString(businessArea);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeInt(distance);
        dest.writeString(email);
        dest.writeString(postcode);
        dest.writeString(provinceCode);
        dest.writeString(provinceName);
        dest.writeString(snippet);
        dest.writeString(title);
        dest.writeString(typeCode);
        dest.writeString(typeDes);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiModel> CREATOR = new Creator<PoiModel>() {
        @Override
        public PoiModel createFromParcel(Parcel in) {
            return new PoiModel(in);
        }

        @Override
        public PoiModel[] newArray(int size) {
            return new PoiModel[size];
        }
    };
}
