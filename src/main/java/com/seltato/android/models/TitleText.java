/*
 * Pairs a title with its text and parcels both as two strings, with the title first.
 */
package com.seltato.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page title with its text (HTML allowed), shown by TextActivity.
 */
public class TitleText implements Parcelable {
    private String title;
    private String text;

    /**
     * Either value may be null, because writeString and readString carry null through the parcel.
     */
    public TitleText(String title, String text) {
        this.title = title;
        this.text = text;
    }

    /**
     * Reads the title and then the text, matching writeToParcel.
     */
    protected TitleText(Parcel in) {
        title = in.readString();
        text = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TitleText> CREATOR = new Creator<TitleText>() {
        @Override
        public TitleText createFromParcel(Parcel in) {
            return new TitleText(in);
        }

        @Override
        public TitleText[] newArray(int size) {
            return new TitleText[size];
        }
    };
}
