/*
 * Connects FavoritesFragment's three @BindView fields to views found by id in an inflated layout,
 * and clears them again on unbind. The ids match the caption-list layout that the fragment
 * inflates.
 */
package com.seltato.android.user_interface.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    target.rcvCaptionList = Utils.findRequiredViewAsType(source, R.id.rcv_caption_list, "field 'rcvCaptionList'", RecyclerView.class);
    target.swpRefresh = Utils.findRequiredViewAsType(source, R.id.swp_refresh, "field 'swpRefresh'", SwipeRefreshLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavoritesFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCaptionList = null;
    target.swpRefresh = null;
    target.imgNoData = null;
  }
}
