/*
 * Base activity that sets up an AppCompat toolbar with an up button whose tap runs onBackPressed,
 * and forwards loading dialogs and toasts to UiUtils, passing itself through the self field set in
 * onCreate.
 */
package com.seltato.android.user_interface;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.seltato.android.utilities.UiUtils;

public class BaseActivity extends AppCompatActivity {

	/**
	 * Assigned in onCreate; setLoading, hideLoading and getSelf see null if called before that.
	 */
	private BaseActivity self;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
	}

	public void setupToolbar(Toolbar toolbar, String title) {
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setTitle(title);
		}
	}

	public void setLoading(boolean cancelable) {
		UiUtils.showProgressDialog(self, cancelable);
	}

	public void hideLoading() {
		UiUtils.dismissProgressDialog(self);
	}

	public void showToast(String message) {
		UiUtils.showToast(message);
	}

	public void showToastResId(int stringResId) {
		UiUtils.showToast(stringResId);
	}

	public BaseActivity getSelf() {
		return self;
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Up is handled as back; super still runs afterwards and its result is returned.
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
}
