/*
 * Profile picture record with its dimensions, location, type and size. It is Parcelable so that
 * pictures can be passed between screens. writeToParcel and the Parcel constructor handle the six
 * fields in the same order: id, width, height, path, mimeType, size.
 */
package com.belvinex.jiaoyou.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A profile picture. id: -1 local only, 0 uploaded but not saved, above 0 saved. path: local path, then OSS key, then URL.
 */
public class PictureModel implements Parcelable {
    public int id, width, height;
    public String path, mimeType;
    public int size;

    public PictureModel() {
    }

    /**
     * Sets every field at once. Callers choose the id stage themselves, for example -1 for a
     * picture that exists only on the device.
     */
    public PictureModel(int id, int width, int height, String path, String mimeType, int size) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
    }

    /**
     * The reads must mirror writeToParcel exactly. The first three values are plain ints read by
     * position, so swapping width and height here would raise no error and would silently flip the
     * picture's shape.
     */
    protected PictureModel(Parcel in) {
        id = in.readInt();
        width = in.readInt();
        height = in.readInt();
        path = in.readString();
        mimeType = in.readString();
        size = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeInt(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureModel> CREATOR = new Creator<PictureModel>() {
        @Override
        public PictureModel createFromParcel(Parcel in) {
            return new PictureModel(in);
        }

        @Override
        public PictureModel[] newArray(int size) {
            return new PictureModel[size];
        }
    };
}
