/*
 * Runs Twitter login and then fetches the user's profile. logIn authorizes with the given auth
 * client; on success the session is used to verify the credentials, and the resulting user's name,
 * full-size picture URL, email and id reach onProfileLoaded. A failure at either step calls
 * onLoginFailure, which gives no details.
 */
package com.seltato.android.utilities;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginHelper {
    private final String tag = "TwitterLoginHelper";
    private android.support.v7.app.AppCompatActivity activity;
    private com.twitter.sdk.android.core.identity.TwitterAuthClient loginHandler;

    /**
     * The caller supplies the auth client and must forward activity results to it so that
     * authorize can finish.
     */
    public TwitterLoginHelper(android.support.v7.app.AppCompatActivity activity, com.twitter.sdk.android.core.identity.TwitterAuthClient loginHandler) {
        this.activity = activity;
        this.loginHandler = loginHandler;
    }

    public void logIn() {
        loginHandler.authorize(activity, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession session = result.data;
                // Login is not reported as done here; only the profile call below reports success.
                verifyAndFetchProfile(session);
            }

            @Override
            public void failure(TwitterException exception) {
                onLoginFailure();
            }
        });
    }

    private void verifyAndFetchProfile(TwitterSession session) {
        TwitterCore.getInstance()
                .getApiClient(session).getAccountService()
                .verifyCredentials(true, false, true)
                .enqueue(new com.twitter.sdk.android.core.Callback<com.twitter.sdk.android.core.models.User>() {
                    @Override
                    public void failure(TwitterException exception) {
                        onLoginFailure();
                    }

                    @Override
                    public void success(Result<com.twitter.sdk.android.core.models.User> result) {
                        com.twitter.sdk.android.core.models.User user = result.data;

                        // Removes the _normal size suffix, so a URL ending in abc_normal.jpg
                        // becomes abc.jpg, the full-size image; every occurrence in the URL is
                        // removed.
                        String profilePicUrl = user.profileImageUrl.replace("_normal", "");

                        String name = user.name;
                        // May be null when no email is returned for the account.
                        String email = user.email;
                        String idStr = user.idStr;

                        onProfileLoaded(name, profilePicUrl, email, idStr);
                    }
                });
    }

    /**
     * Default hooks do nothing; subclasses override them.
     */
    protected void onLoginFailure() {

    }

    protected void onProfileLoaded(String name, String profilePicUrl, String email, String idStr) {

    }
}
