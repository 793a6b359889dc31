/*
 * Tests of session persistence, logout cleanup and analytics logging. They run through
 * SessionManager and AppUtils, and read Robolectric's captured log lines.
 */
package com.seltato.android;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.google.firebase.iid.FirebaseInstanceId;
import com.seltato.android.models.Caption;
import com.seltato.android.models.User;
import com.seltato.android.user_interface.activities.MainActivity;
import com.seltato.android.utilities.AppUtils;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.web_services.RestHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SessionTest extends AppTest {

    // The user is kept across starts and handed to the crash reporter; logout keeps only the push token and refetches the texts.
    @Test
    public void userKeptAcrossStartsAndLogout() throws Exception {
        User user = signIn("G");
        // Clearing the cached user makes loadUser read the stored copy, so the checks below cover
        // what was persisted, not the object held in memory.
        SessionManager.setCachedUser(null);
        User kept = SessionManager.loadUser();
        assertEquals(user.getAuth_key(), kept.getAuth_key());
        assertEquals(user.getUser_name(), kept.getUser_name());
        assertEquals("G", kept.getUser_type());
        open(MainActivity.class, null);
        // ShadowLog captures the Crashlytics calls under the tag "Crashlytics". Both the id line
        // and the name line must be present, in any order.
        assertTrue(logs("Crashlytics").containsAll(Arrays.asList("setUserIdentifier: " + user.getUser_id(),
                "setUserName: " + user.getUser_name())));

        // A Facebook access token is set first, so the test can show that logout clears it.
        AccessToken.setCurrentAccessToken(new AccessToken("t", "fb", new Bundle()));
        SessionManager.logout();
        settle();
        assertNull(AccessToken.getCurrentAccessToken());
        assertFalse(SessionManager.isLoggedIn());
        Context app = RuntimeEnvironment.getApplication();
        // This is an exact set comparison of the preference file named "pref_" plus app_name. Any
        // other session key left behind after logout fails the test.
        assertEquals(new HashSet<String>(Arrays.asList("pref_firebase_token", "pref_about", "pref_terms", "pref_privacy")),
                app.getSharedPreferences("pref_" + app.getString(R.string.app_name), Context.MODE_PRIVATE).getAll().keySet());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), SessionManager.loadString("pref_firebase_token"));
        // The terms text is checked only for containing "captions", not compared in full.
        assertTrue(SessionManager.loadString("pref_terms").contains("captions"));
    }

    // Shares, searches and downloads go to analytics; a missing caption logs no share.
    @Test
    public void sharesSearchesAndDownloadsLogged() throws Exception {
        signIn("U");
        Caption caption = RestHelper.getRandomCaption().execute().body().getCaption();
        // A null caption logs nothing, so four calls give three lines, in call order.
        AppUtils.logCaptionShare(null);
        AppUtils.logCaptionShare(caption);
        AppUtils.logEvent("beach");
        AppUtils.logDownload(caption);
        List<String> logs = logs("Answers");
        assertEquals(3, logs.size());
        assertTrue(logs.get(0).startsWith("logShare: ") && logs.get(0).contains(caption.getTitle()));
        assertTrue(logs.get(1).startsWith("logSearch: ") && logs.get(1).contains("beach"));
        assertTrue(logs.get(2).startsWith("logCustom: Download Caption") && logs.get(2).contains(caption.getTitle()));
    }

    /**
     * Collects the message text of every captured log line under the tag, in the order ShadowLog
     * returns them.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
