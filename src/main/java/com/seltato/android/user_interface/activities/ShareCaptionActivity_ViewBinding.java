/*
 * Wires the share-caption screen's views into the activity. The constructor finds the image, two
 * floating action buttons and the toolbar in the source view and stores them on the activity's
 * fields. Clicks on both buttons go to the activity's single onViewClicked handler, which gets the
 * clicked view so it can tell them apart. unbind reverses this by clearing the fields and
 * detaching both listeners, and it may run only once per binding.
 */
package com.seltato.android.user_interface.activities;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class ShareCaptionActivity_ViewBinding implements Unbinder {
  private ShareCaptionActivity target;

  /**
   * Kept here so unbind can still detach the listener after the activity's fabShare field has been
   * set to null.
   */
  private View viewFabShare;

  private View viewFabDownload;

  public ShareCaptionActivity_ViewBinding(final ShareCaptionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field description when the id is missing or the view
    // is of another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fab_share, "field 'fabShare' and method 'onViewClicked'");
    target.fabShare = Utils.castView(view, R.id.fab_share, "field 'fabShare'", FloatingActionButton.class);
    viewFabShare = view;
    // The debouncing listener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_download, "field 'fabDownload' and method 'onViewClicked'");
    target.fabDownload = Utils.castView(view, R.id.fab_download, "field 'fabDownload'", FloatingActionButton.class);
    viewFabDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ShareCaptionActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.fabShare = null;
    target.fabDownload = null;
    target.toolbar = null;

    viewFabShare.setOnClickListener(null);
    viewFabShare = null;
    viewFabDownload.setOnClickListener(null);
    viewFabDownload = null;
  }
}
