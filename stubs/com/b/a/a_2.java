// Stand-in for a runtime permission request helper whose library cannot be named; it keeps the
// names the caller uses. a() checks the permissions and reports at once when all are granted;
// otherwise it asks through the activity (via a headless support Fragment that receives the
// answer) and reports granted only when every permission was granted.
package com.b.a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

public abstract class a_2 {
    private static final int REQUEST_CODE = 1;
    private static final String FRAGMENT_TAG = "com.b.a.a_2";

    public enum a_3 {
        RESULT_GRANTED, RESULT_DENIED
    }

    private final Activity activity;
    private final String[] permissions;

    public a_2(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void a() {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            a(REQUEST_CODE, a_3.RESULT_GRANTED);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitNow();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    protected abstract void a(int request, a_3 result);

    /** Receives the answer to the request; removes itself once answered. */
    public static class RequestFragment extends Fragment {
        a_2 request;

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
                request.a(requestCode, granted ? a_3.RESULT_GRANTED : a_3.RESULT_DENIED);
            }
        }
    }
}
