/*
 * A category with its subcategories, passed between screens as a Parcelable. The parcel holds the
 * id, then the name, then the typed subcategory list, and they are read back in that order.
 */
package com.seltato.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Category implements Parcelable {
    private int category_id;
    private String name;
    private ArrayList<SubCategory> sub_categories;

    /**
     * Leaves the id at 0 and both the name and the subcategory list null.
     */
    public Category() {
    }

    protected Category(Parcel in) {
        category_id = in.readInt();
        name = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        sub_categories = in.createTypedArrayList(SubCategory.CREATOR);
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SubCategory> getSub_categories() {
        return sub_categories;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category_id);
        dest.writeString(name);
        // Must stay in step with the read order in the Parcel constructor.
        dest.writeTypedList(sub_categories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
