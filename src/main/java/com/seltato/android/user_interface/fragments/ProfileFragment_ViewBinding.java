/*
 * Binds the profile picture, name text and settings list of a ProfileFragment, and routes clicks
 * on the picture and the name to onViewClicked. It keeps its own references to the two clickable
 * views so unbind can detach their listeners after the fragment's fields have been cleared.
 */
package com.seltato.android.user_interface.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltato.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View imgProfileView;
  private View txtNameView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and reused both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.img_profile, "field 'imgProfile' and method 'onViewClicked'");
    target.imgProfile = Utils.castView(view, R.id.img_profile, "field 'imgProfile'", CircleImageView.class);
    imgProfileView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onViewClicked'");
    target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
    txtNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcvSettings = Utils.findRequiredViewAsType(source, R.id.rcv_settings, "field 'rcvSettings'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.txtName = null;
    target.rcvSettings = null;

    // Removing the listeners stops later clicks from calling into a fragment that no longer has
    // its views.
    imgProfileView.setOnClickListener(null);
    imgProfileView = null;
    txtNameView.setOnClickListener(null);
    txtNameView = null;
  }
}
