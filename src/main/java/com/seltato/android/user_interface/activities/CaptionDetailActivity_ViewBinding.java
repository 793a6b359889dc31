/*
 * Binds CaptionDetailActivity's views from a source view and attaches click listeners to four
 * image buttons, each forwarding to target.onViewClicked. ButterKnife's findRequiredView throws
 * during construction if an id is missing. unbind nulls the same fields, detaches the listeners,
 * and can run only once.
 */
package com.seltato.android.user_interface.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class CaptionDetailActivity_ViewBinding implements Unbinder {
	private CaptionDetailActivity target;

	/**
	 * Kept apart from the target's fields so unbind can still detach the listeners after those
	 * fields are nulled.
	 */
	private View viewFavoriteStatus;
	private View viewClipboard;
	private View viewEdit;
	private View viewShare;

	public CaptionDetailActivity_ViewBinding(final CaptionDetailActivity target, View source) {
		this.target = target;

		View view;
		target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
		// Fetched as a plain View first so the same instance both fills the typed field and
		// receives the listener.
		view = Utils.findRequiredView(source, R.id.img_favorite_status, "field 'imgFavoriteStatus' and method 'onViewClicked'");
		target.imgFavoriteStatus = Utils.castView(view, R.id.img_favorite_status, "field 'imgFavoriteStatus'", ImageView.class);
		viewFavoriteStatus = view;
		// DebouncingOnClickListener drops extra clicks arriving in a quick burst, so a rapid
		// double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_clipboard, "field 'imgClipboard' and method 'onViewClicked'");
		target.imgClipboard = Utils.castView(view, R.id.img_clipboard, "field 'imgClipboard'", ImageView.class);
		viewClipboard = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
		target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
		viewEdit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
		target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
		viewShare = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// The remaining views have no click handler and are only cast and stored.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
		target.rcvCaptionList = Utils.findRequiredViewAsType(source, R.id.rcv_caption_list, "field 'rcvCaptionList'", RecyclerView.class);
		target.rcvHashTag = Utils.findRequiredViewAsType(source, R.id.rcv_hash_tag, "field 'rcvHashTag'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		CaptionDetailActivity target = this.target;
		// A second unbind throws instead of repeating; target is cleared first so this check holds
		// for later calls.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txtTitle = null;
		target.imgFavoriteStatus = null;
		target.imgClipboard = null;
		target.imgEdit = null;
		target.imgShare = null;
		target.toolbar = null;
		target.imgNoData = null;
		target.rcvCaptionList = null;
		target.rcvHashTag = null;

		// Removing the listeners stops the views from holding a reference back to the activity
		// through the anonymous listeners.
		viewFavoriteStatus.setOnClickListener(null);
		viewFavoriteStatus = null;
		viewClipboard.setOnClickListener(null);
		viewClipboard = null;
		viewEdit.setOnClickListener(null);
		viewEdit = null;
		viewShare.setOnClickListener(null);
		viewShare = null;
	}
}
