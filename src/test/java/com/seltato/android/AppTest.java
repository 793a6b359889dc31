package com.seltato.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.seltato.android.models.User;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.web_services.RestHelper;
import com.seltato.android.web_services.responses.UserResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the backend stand-in on the port that R.string.base_url names, a fresh
 * session for each test, and a way to let the app's calls come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start(8989);
    }

    @Before
    public void clearSession() {
        // The stored values go with each test's new application; the in-memory user does not.
        SessionManager.setCachedUser(null);
    }

    /**
     * Runs the main looper until the backend's answers, and the calls they start, have all come
     * back: the looper has to stay empty for a while, as answers arrive on other threads.
     */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; ) {
            quiet = looper.isIdle() ? quiet + 1 : 0;
            looper.idle();
            sleep(20);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Signs in through the server as the app's login screens do, and keeps the user.
     */
    public static User signIn(String loginType) throws Exception {
        UserResponse response = ("U".equals(loginType) ? RestHelper.guestLoginCall()
                : RestHelper.socialLoginCall("Test " + loginType, "test@example.com", "id-" + System.nanoTime(),
                "", loginType, "")).execute().body();
        SessionManager.setCachedUser(response.getUser());
        return response.getUser();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
