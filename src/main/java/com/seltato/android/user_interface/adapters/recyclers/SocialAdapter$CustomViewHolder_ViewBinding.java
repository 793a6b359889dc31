/*
 * Finds the title view of a social login row and stores it in the holder, then nulls it on unbind.
 * ButterKnife.bind uses this class for the holder.
 */
package com.seltato.android.user_interface.adapters.recyclers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class SocialAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private SocialAdapter.CustomViewHolder target;

  public SocialAdapter$CustomViewHolder_ViewBinding(SocialAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Throws if txt_title is absent from source or is not a TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialAdapter.CustomViewHolder target = this.target;
    // A repeated unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
