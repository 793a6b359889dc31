/*
 * Finds the title view of a settings row and stores it in the holder, clearing it on unbind.
 * ButterKnife.bind uses this class for the holder.
 */
package com.seltato.android.user_interface.adapters.recyclers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class SettingListAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private SettingListAdapter.CustomViewHolder target;

  public SettingListAdapter$CustomViewHolder_ViewBinding(SettingListAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Throws if source has no txt_title or that view is not a TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingListAdapter.CustomViewHolder target = this.target;
    // Guards against a second unbind after target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
