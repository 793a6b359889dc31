/*
 * A caption from the server, carried between screens as a Parcelable. Its identity rests only on
 * caption_id, so an edited copy still matches the stale one held in another list. After creation
 * only is_favourite can change.
 */
package com.seltato.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Two captions are equal when their caption_id is, so a list finds its copy of a changed caption.
 */
public class Caption implements Parcelable {
    private int caption_id;
    private String title;
    private String is_favourite;
    private ArrayList<HashTag> hashtag;

    /**
     * A shallow copy: the new caption shares the same hashtag list object with the source.
     */
    public Caption(Caption caption) {
        caption_id = caption.caption_id;
        title = caption.title;
        is_favourite = caption.is_favourite;
        hashtag = caption.hashtag;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other misreads every later field.
     */
    protected Caption(Parcel in) {
        caption_id = in.readInt();
        title = in.readString();
        is_favourite = in.readString();
        hashtag = in.createTypedArrayList(HashTag.CREATOR);
    }

    public int getCaption_id() {
        return caption_id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<HashTag> getHashtag() {
        return hashtag;
    }

    /**
     * Only the exact string "Y" counts, so null, "N" or "y" all give false.
     */
    public boolean isFavourite() {
        return "Y".equals(is_favourite);
    }

    public void setIs_favourite(String is_favourite) {
        this.is_favourite = is_favourite;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Caption && ((Caption) o).caption_id == caption_id;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, so captions with the same id fall into the same HashSet or HashMap
        // bucket.
        return caption_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(caption_id);
        dest.writeString(title);
        dest.writeString(is_favourite);
        dest.writeTypedList(hashtag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Caption> CREATOR = new Creator<Caption>() {
        @Override
        public Caption createFromParcel(Parcel in) {
            return new Caption(in);
        }

        @Override
        public Caption[] newArray(int size) {
            return new Caption[size];
        }
    };
}
