/*
 * Parcelable city holding an id and a name, so it can be passed between screens in intent extras.
 */
package com.belvinex.jiaoyou.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city.
 */
public class CityModel implements Parcelable {
    public int id;
    public String name;

    public CityModel() {
    }

    /**
     * Reads in the order writeToParcel writes, id then name; changing one order without the other
     * mixes up the fields.
     */
    protected CityModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild cities and city arrays from a Parcel.
     */
    public static final Creator<CityModel> CREATOR = new Creator<CityModel>() {
        @Override
        public CityModel createFromParcel(Parcel in) {
            return new CityModel(in);
        }

        @Override
        public CityModel[] newArray(int size) {
            return new CityModel[size];
        }
    };
}
