/*
 * Checks ProfileFragment inside MainActivity: the header with the user's name and provider icon,
 * and each row of the settings list. openProfile loads general settings, opens the main screen and
 * keeps the activity and list in fields. tapSetting then clicks a row and returns the intent it
 * started, so openProfile must run first.
 */
package com.seltato.android;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.seltato.android.models.TitleText;
import com.seltato.android.models.User;
import com.seltato.android.user_interface.activities.FeedbackActivity;
import com.seltato.android.user_interface.activities.LoginActivity;
import com.seltato.android.user_interface.activities.MainActivity;
import com.seltato.android.user_interface.activities.TextActivity;
import com.seltato.android.user_interface.fragments.ProfileFragment;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.web_services.RestHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ScreenTest {

    /**
     * Set by openProfile and read by tapSetting.
     */
    private MainActivity main;
    private RecyclerView settings;

    private TextView openProfile() {
        // The about, privacy and terms texts checked later come from these settings and are read
        // back with SessionManager.loadString.
        SessionManager.fetchGeneralSettings();
        main = main();
        settings = page(main, ProfileFragment.class).getView().findViewById(R.id.rcv_settings);
        return page(main, ProfileFragment.class).getView().findViewById(R.id.txt_name);
    }

    private Intent tapSetting(int position) {
        click(row(settings, position));
        // Returns null when the tap starts nothing right away, as with logout, which asks for
        // confirmation first.
        return nextStarted(main);
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    // Name and provider icon; about/terms/privacy texts, feedback, share app, rate us, logout.
    @Test
    public void profileShowsUserAndSettings() throws Exception {
        User user = signIn("I");
        TextView name = openProfile();
        assertEquals("Test I", name.getText().toString());
        // The left compound drawable must be the Instagram icon for a user signed in with type I.
        assertEquals(R.drawable.vector_instagram_30, shadowOf(name.getCompoundDrawables()[0]).getCreatedFromResId());
        // Rows 0, 4 and 5 open text pages, and keys holds, in the same order, the preference each
        // page's HTML must equal.
        int[] texts = {0, 4, 5};
        String[] keys = {"pref_about", "pref_privacy", "pref_terms"};
        for (int i = 0; i < texts.length; i++) {
            Intent page = tapSetting(texts[i]);
            TitleText shown = page.getParcelableExtra("extra_key_title_text");
            assertEquals(TextActivity.class.getName(), screen(page));
            assertEquals(title(row(settings, texts[i])), shown.getTitle());
            assertTrue(shown.getText().startsWith("<p>"));
            assertEquals(SessionManager.loadString(keys[i]), shown.getText());
        }
        assertEquals(FeedbackActivity.class.getName(), screen(tapSetting(1)));
        // The share row's intent wraps another intent under EXTRA_INTENT, and that inner intent
        // carries the store link as text.
        Intent share = tapSetting(2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.seltato.android", share.getStringExtra(Intent.EXTRA_TEXT));
        Intent rate = tapSetting(3);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.seltato.android", rate.getDataString());

        assertEquals("Logout", title(row(settings, 6)));
        // Logout starts nothing until the dialog is confirmed.
        assertNull(tapSetting(6));
        confirm();
        assertEquals(LoginActivity.class.getName(), screen(nextStarted(main)));
        assertTrue(main.isFinishing());
        assertFalse(SessionManager.isLoggedIn());
        // After logout the stored key is empty. Putting the old key back and calling getFavourites
        // shows that the server ended the session too.
        assertEquals("", SessionManager.loadUser().getAuth_key());
        SessionManager.saveString("pref_auth_key", user.getAuth_key());
        assertTrue(RestHelper.getFavourites().execute().body().isUnAuthorized());
    }

    // A guest has no provider icon and a login row that opens LoginActivity.
    @Test
    public void guestGetsLoginRow() throws Exception {
        signIn("U");
        TextView name = openProfile();
        // A guest has no left drawable, and row 6 becomes a Login entry.
        assertNull(name.getCompoundDrawables()[0]);
        assertEquals("Login", title(row(settings, 6)));
        assertEquals(LoginActivity.class.getName(), screen(tapSetting(6)));
    }
}
