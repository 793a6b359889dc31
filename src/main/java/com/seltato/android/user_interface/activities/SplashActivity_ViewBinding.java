/*
 * Connects SplashActivity's reload button: the constructor finds it by id, stores it on the
 * activity and forwards its clicks to onViewClicked. unbind clears the field and the listener, and
 * it throws if called a second time.
 */
package com.seltato.android.user_interface.activities;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Held separately so the listener can still be removed after target.btnReload has been set to
   * null.
   */
  private View viewBtnReload;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onViewClicked'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", AppCompatButton.class);
    viewBtnReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is dropped because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReload = null;

    viewBtnReload.setOnClickListener(null);
    viewBtnReload = null;
  }
}
