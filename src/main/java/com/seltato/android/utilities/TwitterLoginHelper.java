package com.seltato.android.utilities;

import com.twitter.sdk.android.core.k;
import com.twitter.sdk.android.core.v;
import com.twitter.sdk.android.core.w;
import com.twitter.sdk.android.core.y;

/**
 * Signs in through the given handler, then verifies the credentials before reporting the profile
 * to the hooks.
 */
public class TwitterLoginHelper {
    private final String tag = "TwitterLoginHelper";
    private android.support.v7.app.c_2 activity;
    private com.twitter.sdk.android.core.identity.h loginHandler;

    public TwitterLoginHelper(android.support.v7.app.c_2 activity, com.twitter.sdk.android.core.identity.h loginHandler) {
        this.activity = activity;
        this.loginHandler = loginHandler;
    }

    public void logIn() {
        loginHandler.a(activity, new com.twitter.sdk.android.core.c_2<y>() {
            @Override
            public void a(k<y> result) {
                y session = result.a;
                // A successful sign-in reaches onProfileLoaded only after verification also
                // succeeds.
                verifyAndFetchProfile(session);
            }

            @Override
            public void a(w exception) {
                onLoginFailure();
            }
        });
    }

    private void verifyAndFetchProfile(y session) {
        v.a()
                .a(session).a()
                .verifyCredentials(true, false, true)
                .a(new com.twitter.sdk.android.core.c_2<com.twitter.sdk.android.core.a.i>() {
                    @Override
                    public void a(w exception) {
                        // Sign-in and verification failures both go to the same hook, with no
                        // detail.
                        onLoginFailure();
                    }

                    @Override
                    public void a(k<com.twitter.sdk.android.core.a.i> result) {
                        com.twitter.sdk.android.core.a.i user = result.a;

                        // replace removes every occurrence of "_normal" in the URL, not only a
                        // trailing one.
                        String profilePicUrl = user.d.replace("_normal", "");

                        String name = user.c;
                        String id = user.a;
                        String idStr = user.b;

                        onProfileLoaded(name, profilePicUrl, id, idStr);
                    }
                });
    }

    protected void onLoginFailure() {

    }

    protected void onProfileLoaded(String name, String profilePicUrl, String id, String idStr) {

    }
}
