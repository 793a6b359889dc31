/*
 * Checks SplashActivity's routing. Without a session it waits about three seconds, starts
 * LoginActivity and finishes. With a session it starts MainActivity, carrying the fetched tabs and
 * with the about text stored. The second test covers failure: offline, a reload button and a
 * failure toast appear. A refused call keeps the reload button and shows the server's message,
 * until a sign-in lets reload reach MainActivity.
 */
package com.seltato.android;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.seltato.android.models.MainTab;
import com.seltato.android.user_interface.activities.LoginActivity;
import com.seltato.android.user_interface.activities.MainActivity;
import com.seltato.android.user_interface.activities.SplashActivity;
import com.seltato.android.utilities.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends ScreenTest {

    // Signed out waits 3 s for login; signed in fetches tabs and settings and opens MainActivity.
    @Test
    public void launchLeadsToLoginOrMain() throws Exception {
        SplashActivity splash = open(SplashActivity.class, null);
        // 2.9 s of idling starts nothing, and 200 ms more crosses 3 s and starts LoginActivity, so
        // the delay lies between 2.9 and 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        // With a cached user the splash moves on once its calls return, which the settle inside
        // open waits for.
        signIn("G");
        splash = open(SplashActivity.class, null);
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ArrayList<MainTab> tabs = main.getParcelableArrayListExtra("extra_key_main_tab_list");
        assertEquals(3, tabs.size());
        assertEquals("Popular", tabs.get(0).getTitle());
        // The about text is stored under pref_about during the splash.
        assertTrue(SessionManager.loadString("pref_about").contains("captions"));
        // The reload button stays invisible when the calls succeed.
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.btn_reload).getVisibility());
    }

    // Offline shows reload and a toast, reload retries; a refused call shows the server's message.
    @Test
    public void offlineReloadAndRefusal() throws Exception {
        signIn("U");
        setOnline(false);
        SplashActivity splash = open(SplashActivity.class, null);
        View reload = splash.findViewById(R.id.btn_reload);
        // While offline, the first load fails with the ws_failure toast, and no screen is started.
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(splash.getString(R.string.ws_failure), ShadowToast.getTextOfLatestToast());
        assertNull(next(splash));

        setOnline(true);
        // Back online but with an ended key, reload reaches the server and is refused; the button
        // stays visible for another try.
        SessionManager.saveString("pref_auth_key", "ended");
        reload.performClick();
        settle();
        assertEquals("Session expired, please log in again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertNull(next(splash));

        signIn("U");
        reload.performClick();
        settle();
        assertEquals(MainActivity.class.getName(), next(splash));
    }
}
