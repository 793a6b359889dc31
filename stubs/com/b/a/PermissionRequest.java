// Stand-in for a runtime permission request helper whose library cannot be named; its names are
// read from the caller's use. request() checks the permissions and reports at once when all are
// granted; otherwise it asks through the activity (via a headless support Fragment that receives
// the answer) and reports granted only when every permission was granted.
package com.b.a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

public abstract class PermissionRequest {
    private static final int REQUEST_CODE = 1;
    private static final String FRAGMENT_TAG = "com.b.a.PermissionRequest";

    public enum Result {
        RESULT_GRANTED, RESULT_DENIED
    }

    private final Activity activity;
    private final String[] permissions;

    public PermissionRequest(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void request() {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            onResult(REQUEST_CODE, Result.RESULT_GRANTED);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitNow();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    protected abstract void onResult(int requestCode, Result result);

    /** Receives the answer to the request; removes itself once answered. */
    public static class RequestFragment extends Fragment {
        PermissionRequest request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            // After the activity was recreated the request is gone; there is no one to tell.
            if (request != null) {
                request.onResult(requestCode, granted ? Result.RESULT_GRANTED : Result.RESULT_DENIED);
            }
        }
    }
}
