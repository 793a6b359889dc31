/*
 * One home screen tab, made of an id, a title and whether the tab lists categories. It is
 * parcelled as an int followed by two strings.
 */
package com.seltato.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page of the home screen: a list of categories when is_category is "Y", else of captions.
 */
public class MainTab implements Parcelable {
    private int app_main_tab_id;
    private String title;
    private String is_category;

    protected MainTab(Parcel in) {
        app_main_tab_id = in.readInt();
        title = in.readString();
        // The order must match writeToParcel: id, then title, then is_category.
        is_category = in.readString();
    }

    public int getApp_main_tab_id() {
        return app_main_tab_id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only the exact "Y" means categories; null or any other value, such as "N", means captions.
     */
    public boolean isCategory() {
        return "Y".equals(is_category);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change here needs the same change in the Parcel constructor.
        dest.writeInt(app_main_tab_id);
        dest.writeString(title);
        dest.writeString(is_category);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MainTab> CREATOR = new Creator<MainTab>() {
        @Override
        public MainTab createFromParcel(Parcel in) {
            return new MainTab(in);
        }

        @Override
        public MainTab[] newArray(int size) {
            return new MainTab[size];
        }
    };
}
