/*
 * Runs the two push services under Robolectric. FirebaseIdService must save the current instance
 * token. FirebaseMessaging must turn a data message into a notification only when a user is signed
 * in and a message text is present. push starts the messaging service and waits until it stops
 * itself, because the work runs on a worker thread.
 */
package com.seltato.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.seltato.android.models.PushNotification;
import com.seltato.android.push_notifications.FirebaseIdService;
import com.seltato.android.push_notifications.FirebaseMessaging;
import com.seltato.android.user_interface.activities.MainActivity;
import com.seltato.android.utilities.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    // A refreshed token is stored; a message for a signed-in user becomes a notification opening MainActivity with it.
    @Test
    public void tokenStoredAndMessageNotified() throws Exception {
        // A single start of the id service must save the token under pref_firebase_token.
        Robolectric.buildService(FirebaseIdService.class, new Intent(FirebaseInstanceIdService.ACTION)).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), SessionManager.loadString("pref_firebase_token"));

        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // This message arrives before signIn, and the next one has no message extra; neither may
        // post, so the count is still 0.
        push(message("Signed out"));
        signIn("G");
        push(new Intent(FirebaseMessagingService.ACTION).putExtra("title", "No message"));
        assertEquals(0, notifications.size());
        push(message("New captions").putExtra("title", "News"));
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        // The notification's title and big text come from the title and message extras.
        assertEquals("News", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New captions", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The content intent must open MainActivity with the PushNotification under
        // extra_key_push_notification, the key MainActivity reads in MainScreenTest.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("New captions", ((PushNotification) opens.getParcelableExtra("extra_key_push_notification")).getMessage());
    }

    private static Intent message(String text) {
        return new Intent(FirebaseMessagingService.ACTION).putExtra("message", text);
    }

    /** Delivers the message as the push host does and waits for the service's worker thread to finish. */
    private static void push(Intent intent) {
        Service service = Robolectric.buildService(FirebaseMessaging.class, intent).create().startCommand(0, 1).get();
        // Polls up to 250 times at 20 ms, about 5 seconds in all, and fails if the service has
        // still not stopped itself.
        for (int i = 0; i < 250 && !shadowOf(service).isStoppedBySelf(); i++) {
            sleep(20);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
