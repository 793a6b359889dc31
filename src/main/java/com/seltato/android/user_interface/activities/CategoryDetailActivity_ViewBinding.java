/*
 * Fills CategoryDetailActivity's toolbar, tab layout, app bar and pager fields from the inflated
 * view tree and clears them again on unbind. No listeners are attached. Each lookup throws if the
 * id is missing or the view has another type.
 */
package com.seltato.android.user_interface.activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltato.android.R;
import com.seltato.android.views.PagingSwitchViewPager;

public class CategoryDetailActivity_ViewBinding implements Unbinder {
    private CategoryDetailActivity target;

    public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.pagerCategory = Utils.findRequiredViewAsType(source, R.id.pager_category, "field 'pagerCategory'", PagingSwitchViewPager.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws rather than doing
        // nothing.
        CategoryDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // From here on the activity's fields are null and must not be used.
        target.toolbar = null;
        target.tabLayout = null;
        target.appBar = null;
        target.pagerCategory = null;
    }
}
