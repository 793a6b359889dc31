/*
 * Binds the search field, empty-state image, caption list and refresh layout of a SearchFragment
 * from its layout, and nulls those fields again on unbind.
 */
package com.seltato.android.user_interface.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is of another class, naming
    // the field in the message.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", AutoCompleteTextView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.rcvCaptionList = Utils.findRequiredViewAsType(source, R.id.rcv_caption_list, "field 'rcvCaptionList'", RecyclerView.class);
    target.swpRefresh = Utils.findRequiredViewAsType(source, R.id.swp_refresh, "field 'swpRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // target is cleared first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.imgNoData = null;
    target.rcvCaptionList = null;
    target.swpRefresh = null;
  }
}
