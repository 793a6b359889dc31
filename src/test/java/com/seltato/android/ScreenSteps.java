package com.seltato.android;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltato.android.utilities.SessionManager;
import com.seltato.android.web_services.RestHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Small steps shared by the screen tests of jobs 1-6.
 */
public abstract class ScreenSteps extends AppTest {
    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static String next(Activity activity) {
        Intent intent = nextStarted(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Clicks the view and idles the looper, which ends ButterKnife's click debounce. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out, a few rows high, and returns row i's view. */
    static View row(RecyclerView rcv, int i) {
        rcv.measure(0, 0);
        rcv.layout(0, 0, 1000, 400);
        return rcv.findViewHolderForAdapterPosition(i).itemView;
    }

    static RecyclerView list(Fragment fragment, int id) {
        return (RecyclerView) fragment.getView().findViewById(id);
    }

    /** The pager page at the position, as FragmentPagerAdapter tags it. */
    static Fragment page(Fragment parent, FragmentActivity activity, int pagerId, int position) {
        String tag = "android:switcher:" + pagerId + ":" + position;
        return parent == null ? activity.getSupportFragmentManager().findFragmentByTag(tag)
                : parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Checks the latest dialog's message and presses its positive button. */
    static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void subscribe() throws Exception {
        SessionManager.setCachedUser(RestHelper.paymentDone("tok_test").execute().body().getUser());
    }
}
