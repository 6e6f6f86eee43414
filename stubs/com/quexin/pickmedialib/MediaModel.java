package com.quexin.pickmedialib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the media picker library's MediaModel: one media file found on the device or
 * picked by the user. Type 0 is an image; other types (video, audio) carry a duration text.
 */
public class MediaModel implements Parcelable {

    private final String path;
    private final int type;
    private final String duration;

    public MediaModel(String path, int type, String duration) {
        this.path = path;
        this.type = type;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(type);
        dest.writeString(duration);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in.readString(), in.readInt(), in.readString());
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
