/*
 * Assigns TextActivity's toolbar and text view from the source view by id; each lookup fails with
 * the field name if the view is missing or of another type. unbind clears both fields and rejects
 * a second call.
 */
package com.seltato.android.user_interface.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class TextActivity_ViewBinding implements Unbinder {
  private TextActivity target;

  public TextActivity_ViewBinding(TextActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtText = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'txtText'", TextView.class);
  }

  @Override
  public void unbind() {
    TextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind reaches the exception above.
    this.target = null;

    target.toolbar = null;
    target.txtText = null;
  }
}
