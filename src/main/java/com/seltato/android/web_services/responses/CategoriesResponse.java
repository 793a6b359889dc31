/*
 * Carries the list of categories from a server reply, exposed read-only through its getter;
 * nothing here sets it.
 */
package com.seltato.android.web_services.responses;

import com.seltato.android.models.Category;
import com.seltato.android.web_services.BaseResponse;

import java.util.ArrayList;

public class CategoriesResponse extends BaseResponse {
    private ArrayList<Category> categories;

    public ArrayList<Category> getCategories() {
        return categories;
    }
}
