/*
 * Parcelable help entry with a title and an answer, so it can travel in an intent.
 */
package com.belvinex.jiaoyou.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A help entry (extra "problem").
 */
public class HelpProblemModel implements Parcelable {
    public String title, answer;

    public HelpProblemModel() {
    }

    /**
     * Reads title then answer, the order in which writeToParcel writes them; both orders must
     * change together.
     */
    protected HelpProblemModel(Parcel in) {
        title = in.readString();
        answer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(answer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the factory Android calls to rebuild entries and entry arrays from a Parcel.
     */
    public static final Creator<HelpProblemModel> CREATOR = new Creator<HelpProblemModel>() {
        @Override
        public HelpProblemModel createFromParcel(Parcel in) {
            return new HelpProblemModel(in);
        }

        @Override
        public HelpProblemModel[] newArray(int size) {
            return new HelpProblemModel[size];
        }
    };
}
