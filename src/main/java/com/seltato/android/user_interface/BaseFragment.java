package com.seltato.android.user_interface;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.seltato.android.utilities.UiUtils;

public class BaseFragment extends Fragment {
	/**
	 * This is set in onCreate(Bundle) by casting getActivity() to BaseActivity. Any other type there throws
	 * ClassCastException, and the field is null before that call.
	 */
	private BaseActivity activity;

	public BaseActivity getBaseActivity() {
		return activity;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (BaseActivity) getActivity();
		setHasOptionsMenu(true);
	}

	@Override public void onPause() {
		super.onPause();
		UiUtils.hideKeyboard(activity);
	}

	public Toast showToast(String message) {
		return UiUtils.showToast(message);
	}

	public void showToastResId(int stringResId) {
		UiUtils.showToast(stringResId);
	}

	public void setLoading(boolean cancelable) {
		UiUtils.showProgressDialog(activity, cancelable);
	}

	public void hideLoadingIfAttached() {
		// The dismiss runs only when isAdded() returns true.
		if (isAdded()) {
			UiUtils.dismissProgressDialog(activity);
		}
	}
}
