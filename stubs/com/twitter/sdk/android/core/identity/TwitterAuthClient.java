// Stand-in for Twitter Kit's TwitterAuthClient: authorize starts the Twitter sign-in
// (ACTION_AUTHORIZE) for a result with REQUEST_CODE; onActivityResult reads the account from the
// result Intent's EXTRA_* extras into a TwitterSession. Not RESULT_OK, no data or no EXTRA_TOKEN
// is a failure.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public static final String ACTION_AUTHORIZE = "com.twitter.sdk.android.AUTHORIZE";
    public static final int REQUEST_CODE = 140;
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PROFILE_IMAGE_URL = "profile_image_url";

    private Callback<TwitterSession> callback;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        // Twitter Kit fails a second authorize while one is pending, but here it replaces the
        // earlier callback, which then never answers.
        this.callback = callback;
        activity.startActivityForResult(new Intent(ACTION_AUTHORIZE), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        Callback<TwitterSession> callback = this.callback;
        this.callback = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(EXTRA_TOKEN) != null) {
            TwitterSession session = new TwitterSession(data.getStringExtra(EXTRA_TOKEN),
                    data.getStringExtra(EXTRA_USER_ID), data.getStringExtra(EXTRA_NAME),
                    data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_PROFILE_IMAGE_URL));
            // Twitter Kit also saves this session as the active one, but here it exists only in
            // this Result.
            callback.success(new Result<TwitterSession>(session, null));
        } else {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
        }
    }
}
