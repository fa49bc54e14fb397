/*
 * Question with an id and text that can travel in an Intent or Bundle as a Parcelable.
 * writeToParcel writes the id and then the content, and the Parcel constructor reads them back in
 * that same order.
 */
package com.belvinex.jiaoyou.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A question that a user can answer on the profile.
 */
public class MyProblemModel implements Parcelable {
    public int id;
    public String content;

    public MyProblemModel() {
    }

    /**
     * The reads must follow the write order in writeToParcel. If they were swapped, the int would
     * be read where a string was written and both fields would come back wrong.
     */
    protected MyProblemModel(Parcel in) {
        id = in.readInt();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyProblemModel> CREATOR = new Creator<MyProblemModel>() {
        @Override
        public MyProblemModel createFromParcel(Parcel in) {
            return new MyProblemModel(in);
        }

        @Override
        public MyProblemModel[] newArray(int size) {
            return new MyProblemModel[size];
        }
    };
}
