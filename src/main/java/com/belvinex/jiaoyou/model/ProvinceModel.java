/*
 * Province holding its name and its list of cities. It is Parcelable so that the whole province
 * with its cities can be passed between screens in one object.
 */
package com.belvinex.jiaoyou.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A province with its cities.
 */
public class ProvinceModel implements Parcelable {
    public String name;
    public List<CityModel> cities;

    public ProvinceModel() {
    }

    protected ProvinceModel(Parcel in) {
        // The name was written first, so it must be read first, before the city list.
        name = in.readString();
        // createTypedArrayList rebuilds each city with CityModel's CREATOR. It pairs with the
        // writeTypedList call in writeToParcel, and a list written as null comes back as null.
        cities = in.createTypedArrayList(CityModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(cities);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProvinceModel> CREATOR = new Creator<ProvinceModel>() {
        @Override
        public ProvinceModel createFromParcel(Parcel in) {
            return new ProvinceModel(in);
        }

        @Override
        public ProvinceModel[] newArray(int size) {
            return new ProvinceModel[size];
        }
    };
}
