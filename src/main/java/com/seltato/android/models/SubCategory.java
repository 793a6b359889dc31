/*
 * A subcategory id and name, parcelled as an int and then a string so it can ride inside a
 * Category's list.
 */
package com.seltato.android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SubCategory implements Parcelable {
    private int sub_category_id;
    private String name;

    /**
     * Uses the same read order as writeToParcel; a mismatch shifts every later field.
     */
    protected SubCategory(Parcel in) {
        sub_category_id = in.readInt();
        name = in.readString();
    }

    public int getSub_category_id() {
        return sub_category_id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor.
        dest.writeInt(sub_category_id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel in) {
            return new SubCategory(in);
        }

        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
        }
    };
}
