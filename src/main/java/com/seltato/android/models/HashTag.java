/*
 * A hashtag of a caption, with an id and a name, parcelled so it can travel inside a Caption's
 * hashtag list.
 */
package com.seltato.android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class HashTag implements Parcelable {
    private int hashtag_id;
    private String name;

    /**
     * Reads the id and then the name, the same order writeToParcel writes them.
     */
    protected HashTag(Parcel in) {
        hashtag_id = in.readInt();
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor.
        dest.writeInt(hashtag_id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HashTag> CREATOR = new Creator<HashTag>() {
        @Override
        public HashTag createFromParcel(Parcel in) {
            return new HashTag(in);
        }

        @Override
        public HashTag[] newArray(int size) {
            return new HashTag[size];
        }
    };
}
