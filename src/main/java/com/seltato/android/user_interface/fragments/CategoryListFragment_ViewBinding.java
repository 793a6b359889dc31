/*
 * Connects CategoryListFragment's three @BindView fields to views found by id in an inflated
 * layout, and clears them again on unbind. Binding throws if any of the three ids is missing or
 * has an unexpected view type.
 */
package com.seltato.android.user_interface.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class CategoryListFragment_ViewBinding implements Unbinder {
  private CategoryListFragment target;

  public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
    this.target = target;

    target.rcvCategoryList = Utils.findRequiredViewAsType(source, R.id.rcv_category_list, "field 'rcvCategoryList'", RecyclerView.class);
    target.swpRefresh = Utils.findRequiredViewAsType(source, R.id.swp_refresh, "field 'swpRefresh'", SwipeRefreshLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryListFragment target = this.target;
    // A second unbind throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCategoryList = null;
    target.swpRefresh = null;
    target.imgNoData = null;
  }
}
