// Stand-in for Twitter Kit's TwitterSession: the account a sign-in result handed back (see
// TwitterAuthClient), which the account service answers from.
package com.twitter.sdk.android.core;

public class TwitterSession {
    final String authToken;
    final String userId;
    final String name;
    final String email;
    final String profileImageUrl;

    public TwitterSession(String authToken, String userId, String name, String email, String profileImageUrl) {
        this.authToken = authToken;
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.profileImageUrl = profileImageUrl;
    }
}
