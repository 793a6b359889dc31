/*
 * Finds the title view of a category row by id and stores it in the holder, then nulls it on
 * unbind. ButterKnife.bind finds this class by name and calls the constructor.
 */
package com.seltato.android.user_interface.adapters.recyclers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class CategoryListAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private CategoryListAdapter.CustomViewHolder target;

  public CategoryListAdapter$CustomViewHolder_ViewBinding(CategoryListAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Throws if source has no txt_title view or it is not a TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryListAdapter.CustomViewHolder target = this.target;
    // Calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
