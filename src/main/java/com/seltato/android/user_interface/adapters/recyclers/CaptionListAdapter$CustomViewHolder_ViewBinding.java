/*
 * Finds the three views of a caption row by id, stores them in the holder's fields, and clears
 * those fields again on unbind. ButterKnife.bind locates this class by the holder's class name
 * plus _ViewBinding and calls its constructor.
 */
package com.seltato.android.user_interface.adapters.recyclers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class CaptionListAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private CaptionListAdapter.CustomViewHolder target;

  public CaptionListAdapter$CustomViewHolder_ViewBinding(CaptionListAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another type, and
    // the error text carries the quoted field name.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgFavoriteStatus = Utils.findRequiredViewAsType(source, R.id.img_favorite_status, "field 'imgFavoriteStatus'", ImageView.class);
    target.imgClipboard = Utils.findRequiredViewAsType(source, R.id.img_clipboard, "field 'imgClipboard'", ImageView.class);
  }

  @Override
  public void unbind() {
    CaptionListAdapter.CustomViewHolder target = this.target;
    // Once the first unbind has set target to null, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgFavoriteStatus = null;
    target.imgClipboard = null;
  }
}
