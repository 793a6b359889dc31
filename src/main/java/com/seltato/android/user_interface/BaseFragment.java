package com.seltato.android.user_interface;

import android.os.Bundle;
import android.support.v4.app.i;
import android.widget.Toast;

import com.seltato.android.utilities.UiUtils;

public class BaseFragment extends i {
	/**
	 * This is set in a(Bundle) by casting m() to BaseActivity. Any other type there throws
	 * ClassCastException, and the field is null before that call.
	 */
	private BaseActivity activity;

	public BaseActivity getBaseActivity() {
		return activity;
	}

	@Override public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		activity = (BaseActivity) m();
		e(true);
	}

	@Override public void f() {
		super.f();
		UiUtils.hideKeyboard(activity);
	}

	public Toast showToast(String message) {
		return UiUtils.showToast(message);
	}

	public void showToastResId(int stringResId) {
		UiUtils.showToast(stringResId);
	}

	public void setLoading(boolean loading) {
		UiUtils.showProgressDialog(activity, loading);
	}

	public void hideLoadingIfAttached() {
		// The dismiss runs only when r() returns true.
		if (r()) {
			UiUtils.dismissProgressDialog(activity);
		}
	}
}
