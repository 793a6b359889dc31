/*
 * Connects CaptionListFragment's four @BindView fields to views found by id in an inflated layout,
 * in ButterKnife's Unbinder form. The constructor fills the fields, and unbind clears them and its
 * own reference to the fragment.
 */
package com.seltato.android.user_interface.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class CaptionListFragment_ViewBinding implements Unbinder {
  private CaptionListFragment target;

  public CaptionListFragment_ViewBinding(CaptionListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so an unsuitable layout fails at bind time rather than at first use.
    target.rcvCaptionList = Utils.findRequiredViewAsType(source, R.id.rcv_caption_list, "field 'rcvCaptionList'", RecyclerView.class);
    target.swpRefresh = Utils.findRequiredViewAsType(source, R.id.swp_refresh, "field 'swpRefresh'", SwipeRefreshLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'loadingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CaptionListFragment target = this.target;
    // Clearing the target first makes a second unbind throw instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCaptionList = null;
    target.swpRefresh = null;
    target.imgNoData = null;
    target.loadingProgressBar = null;
  }
}
