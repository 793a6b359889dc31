/*
 * Turns incoming FCM data messages into system notifications for logged-in users.
 * onMessageReceived filters on session state and a "message" key. sendNotification then wraps the
 * message in a PushNotification and builds a notification with the app logo and either a
 * big-picture or a big-text style. Its tap intent reopens MainActivity carrying that
 * PushNotification, and the notification is then posted.
 */
package com.seltato.android.push_notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.squareup.picasso.Picasso;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.seltato.android.R;
import com.seltato.android.models.PushNotification;
import com.seltato.android.user_interface.activities.MainActivity;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.StringValidator;
import com.seltato.android.utilities.TagLogger;

import java.io.IOException;
import java.util.Map;

public class FirebaseMessaging extends FirebaseMessagingService {

	/**
	 * Called when message is received.
	 *
	 * @param message
	 *            The FCM {@link RemoteMessage} with its data payload.
	 */
	@Override public void onMessageReceived(RemoteMessage message) {

		// Get data.
		TagLogger.logDebug(this, "Data", message.getData());

		// Nothing is shown when no user is logged in or the data map lacks a "message" key; only
		// the key's presence is checked, not its value.
		if (SessionManager.isLoggedIn() && hasMessageKey(message.getData())) {
			// Send notification.
			sendNotification(message);
		}
	}

	/**
	 * Builds and shows a notification for the received message.
	 */
	private void sendNotification(RemoteMessage message) {

		PushNotification pushNotification = new PushNotification(message);

		// Set Builder.
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, null)
				.setSmallIcon(getIconResource(""))
				.setLargeIcon(getLogoBitmap())
				.setContentTitle(pushNotification.getTitle())
				.setContentText(pushNotification.getMessage())
				.setTicker(pushNotification.getMessage());
		builder.setContentIntent(createContentIntent(pushNotification));
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setAutoCancel(true);

		if (StringValidator.isValid(pushNotification.getImage())) {
			try {
				// Picasso's get() loads synchronously on the calling thread, which works here
				// because FCM delivers onMessageReceived off the main thread.
				Bitmap bitmap = Picasso.with(getApplicationContext())
						.load(pushNotification.getImage()).get();
				builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			builder.setStyle(new NotificationCompat.BigTextStyle().bigText(pushNotification.getMessage()));
		}

		// Casting the millisecond clock to int keeps its low 32 bits, giving each notification a
		// different id so later ones do not replace earlier ones; two posted in the same
		// millisecond would share an id.
		int notificationId = (int) System.currentTimeMillis();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(
				notificationId, builder.build());
	}

	private Bitmap getLogoBitmap() {
		Resources resources = getResources();

		int res_id = R.drawable.img_logo;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		}

		return BitmapFactory.decodeResource(resources, res_id);
	}

	private int getIconResource(String type) {

		int res_id = R.drawable.img_logo;

		switch (type) {
		default:
			break;
		}

		return res_id;
	}

	private PendingIntent createContentIntent(PushNotification pushNotification) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("extra_key_push_notification", pushNotification);
		// A per-call request code keeps each PendingIntent distinct, so a newer notification's
		// extras do not overwrite an older one's; FLAG_ONE_SHOT lets it fire only once.
		return PendingIntent.getActivity(this, (int) System.currentTimeMillis(),
				intent, PendingIntent.FLAG_ONE_SHOT);
	}

	private boolean hasMessageKey(Map<String, String> data) {
		return data.containsKey("message");
	}
}
