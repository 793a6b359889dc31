/*
 * Exercises MainActivity's bottom tabs, its floating support button, an opening push notification
 * and auto-login. Tabs are clicked with the inherited click helper and dialogs are answered with
 * confirm. The activity each step starts is read with next or nextStarted. The pager position
 * shows the selected page: 0 is home, 1 search and 2 favourites.
 */
package com.seltato.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.seltato.android.models.Caption;
import com.seltato.android.models.PushNotification;
import com.seltato.android.user_interface.activities.CaptionEditorActivity;
import com.seltato.android.user_interface.activities.LoginActivity;
import com.seltato.android.user_interface.activities.MainActivity;
import com.seltato.android.user_interface.activities.PaymentOptionActivity;
import com.seltato.android.user_interface.activities.WebViewActivity;
import com.seltato.android.utilities.SessionManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends ScreenTest {

    // Search needs a subscription, favourites a signed-in user; back returns home first.
    @Test
    public void tabsAskForSubscriptionAndLoginThenBackGoesHome() throws Exception {
        signIn("U");
        MainActivity main = open(MainActivity.class, null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager_main);
        // Without a subscription, search shows the user's subscription message, and confirming it
        // starts PaymentOptionActivity.
        click(main.findViewById(R.id.lyt_tab_search));
        confirm(SessionManager.loadUser().getSubscription_message());
        assertEquals(PaymentOptionActivity.class.getName(), next(main));
        // Favourites for this user shows login_to_use_this_feature, and confirming opens
        // LoginActivity. Both refusals leave the pager on page 0.
        click(main.findViewById(R.id.lyt_tab_favorites));
        confirm(main.getString(R.string.login_to_use_this_feature));
        assertEquals(LoginActivity.class.getName(), next(main));
        assertEquals(0, pager.getCurrentItem());

        // After subscribe and a sign-in with "F", the same taps switch pages without any dialog.
        subscribe();
        click(main.findViewById(R.id.lyt_tab_search));
        assertEquals(1, pager.getCurrentItem());
        signIn("F");
        click(main.findViewById(R.id.lyt_tab_favorites));
        assertEquals(2, pager.getCurrentItem());
        // The first back press only returns to page 0; the activity finishes only on a back press
        // from home.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // The random tab opens the editor with a caption, support opens the chat page, a push web url the browser.
    @Test
    public void randomCaptionSupportAndPushUrl() throws Exception {
        signIn("G");
        MainActivity main = open(MainActivity.class, null);
        // The random tab fetches a caption, so settle runs before the started intent is read; the
        // editor must get a titled caption under extra_key_caption.
        click(main.findViewById(R.id.lyt_tab_random_caption));
        settle();
        Intent editor = nextStarted(main);
        assertEquals(CaptionEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertNotNull(((Caption) editor.getParcelableExtra("extra_key_caption")).getTitle());

        View support = main.findViewById(R.id.fab_support);
        assertEquals(View.VISIBLE, support.getVisibility());
        support.performClick();
        Intent web = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The support page is expected at /chat on the local test host.
        assertEquals("http://127.0.0.1:8989/chat", web.getStringExtra("EXTRA_KEY_WEB_URL"));

        // The message and web_url keys build the RemoteMessage that PushNotification wraps.
        // Opening MainActivity with it must start ACTION_VIEW on that url and finish MainActivity.
        Bundle data = new Bundle();
        data.putString("message", "Read this");
        data.putString("web_url", "http://example.com/news");
        main = open(MainActivity.class, new Intent().putExtra("extra_key_push_notification",
                new PushNotification(new RemoteMessage(data))));
        Intent browser = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/news", browser.getDataString());
        assertTrue(main.isFinishing());
    }

    // An auto-login refused as unauthorized signs out and opens login.
    @Test
    public void unauthorizedAutoLoginSignsOut() {
        // A saved auth key makes MainActivity try auto-login. When "ended" is refused, it must
        // start LoginActivity, finish, and leave SessionManager logged out.
        SessionManager.saveString("pref_auth_key", "ended");
        MainActivity main = open(MainActivity.class, null);
        assertEquals(LoginActivity.class.getName(), next(main));
        assertTrue(main.isFinishing());
        assertFalse(SessionManager.isLoggedIn());
    }
}
