/*
 * Drives LoginActivity from a tap on a provider row to the user that SessionManager ends up
 * storing, for four providers and for the guest skip. play taps a row in the social list and
 * checks the intent started for a result. It then answers with RESULT_OK and the given extras,
 * settles, and returns the saved user. assertUser then checks that user's type, social id and
 * name. The guest test also covers a calling activity and an offline tap.
 */
package com.seltato.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.seltato.android.models.User;
import com.seltato.android.user_interface.activities.LoginActivity;
import com.seltato.android.user_interface.activities.MainActivity;
import com.seltato.android.utilities.SessionManager;
import com.steelkiwi.instagramhelper.InstagramHelper;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ScreenTest {

    // Each provider's sign-in, played through its stand-in, ends in the server's social login and MainActivity.
    @Test
    public void providersSignInThroughServer() {
        // Row 0 answers with LoginManager extras and must end as user type F with the given id and
        // name; the picture url is stored unchanged.
        assertUser(play(0, LoginManager.ACTION_LOGIN, new Intent().putExtra(LoginManager.EXTRA_TOKEN, "t")
                .putExtra(LoginManager.EXTRA_ID, "fb7").putExtra(LoginManager.EXTRA_NAME, "Fay Book")
                .putExtra(LoginManager.EXTRA_EMAIL, "fay@example.com").putExtra(LoginManager.EXTRA_GENDER, "f")
                .putExtra(LoginManager.EXTRA_PICTURE_URL, "http://img/fay.png")), "F", "fb7", "Fay Book");
        assertEquals("http://img/fay.png", SessionManager.loadUser().getImage_url());
        User twitter = play(1, TwitterAuthClient.ACTION_AUTHORIZE, new Intent().putExtra(TwitterAuthClient.EXTRA_TOKEN, "t")
                .putExtra(TwitterAuthClient.EXTRA_USER_ID, "tw7").putExtra(TwitterAuthClient.EXTRA_NAME, "Tess")
                .putExtra(TwitterAuthClient.EXTRA_PROFILE_IMAGE_URL, "http://img/p_normal.png"));
        assertUser(twitter, "T", "tw7", "Tess");
        assertEquals("http://img/p.png", twitter.getImage_url());
        // Row 2 goes through the Instagram branch in play, which passes the answer to
        // InstagramHelper.keepSignInResult before the result is delivered.
        assertUser(play(2, InstagramHelper.ACTION_LOGIN, new Intent().putExtra(InstagramHelper.EXTRA_ID, "ig7")
                .putExtra(InstagramHelper.EXTRA_FULL_NAME, "Ines")), "I", "ig7", "Ines");
        // Row 3 answers a GoogleSignInApi sign-in and must end as type G.
        assertUser(play(3, GoogleSignInApi.ACTION_SIGN_IN, new Intent().putExtra(GoogleSignInApi.EXTRA_ID, "g7")
                .putExtra(GoogleSignInApi.EXTRA_DISPLAY_NAME, "Gus").putExtra(GoogleSignInApi.EXTRA_EMAIL, "gus@example.com")), "G", "g7", "Gus");
    }

    // Skip signs in as a guest and answers a caller with RESULT_OK; offline taps only toast.
    @Test
    public void guestForCallerAndOffline() {
        LoginActivity login = open(LoginActivity.class, null);
        // Because the activity has a caller, the skip must answer it with a result instead of
        // starting another screen, so nextStarted must return null.
        shadowOf(login).setCallingActivity(new ComponentName(login, MainActivity.class));
        login.findViewById(R.id.txt_skip).performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        assertNull(nextStarted(login));
        assertTrue(SessionManager.loadUser().isGuest());
        assertTrue(SessionManager.isLoggedIn());

        // With the network off, tapping row 3 must only toast ws_failure and start nothing for a
        // result.
        setOnline(false);
        login = open(LoginActivity.class, null);
        topRow(social(login), 3).performClick();
        assertEquals(login.getString(R.string.ws_failure), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivityForResult());
    }

    /**
     * row is the position in the social list, action is the intent action the tap must start, and
     * answer is delivered as the result data. Each call opens a fresh LoginActivity.
     */
    private User play(int row, String action, Intent answer) {
        LoginActivity login = open(LoginActivity.class, null);
        topRow(social(login), row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        // Only Instagram's answer is handed to InstagramHelper.keepSignInResult first; the other
        // rows rely on receiveResult alone.
        if (row == 2) {
            InstagramHelper.keepSignInResult(login, answer);
        }
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, answer);
        // settle lets the server's social login finish before the test checks that MainActivity
        // was started and login is finishing.
        settle();
        assertEquals(MainActivity.class.getName(), next(login));
        assertTrue(login.isFinishing());
        return SessionManager.loadUser();
    }

    private static RecyclerView social(LoginActivity login) {
        return (RecyclerView) login.findViewById(R.id.rcv_social_login);
    }

    /**
     * Also requires SessionManager to report a login, so a stored user without an auth key fails
     * here.
     */
    private static void assertUser(User user, String type, String socialId, String name) {
        assertEquals(type, user.getUser_type());
        assertEquals(socialId, user.getSocial_id());
        assertEquals(name, user.getUser_name());
        assertTrue(SessionManager.isLoggedIn());
    }
}
