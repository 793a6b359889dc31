package com.seltato.android.push_notifications;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.TagLogger;

public class FirebaseIdService extends FirebaseInstanceIdService {

	/**
	 * Called if InstanceID token is updated.
	 */
	@Override public void onTokenRefresh() {

		// Get updated InstanceID token.
		final String token = FirebaseInstanceId.getInstance().getToken();
		TagLogger.logDebug(this, "Refreshed token", token);

		// Store the token locally.
		SessionManager.saveString("pref_firebase_token", token);

	}
}
