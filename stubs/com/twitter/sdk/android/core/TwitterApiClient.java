// Stand-in for Twitter Kit's TwitterApiClient: its account service answers verify_credentials
// (on the main thread) with the user of the session, i.e. the account the sign-in result handed
// back; the email only when asked for, as the real service does.
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Response;

public class TwitterApiClient {
    private final TwitterSession session;

    TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    public AccountService getAccountService() {
        return new AccountService() {
            @Override
            public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
                // Twitter's service fetches this user over the network, but here no request is
                // sent and the User comes straight from the session.
                User user = new User(Boolean.TRUE.equals(includeEmail) ? session.email : null,
                        session.userId, session.name, session.profileImageUrl);
                Request request = new Request.Builder()
                        .url("https://api.twitter.com/1.1/account/verify_credentials.json?include_entities="
                                + includeEntities + "&skip_status=" + skipStatus + "&include_email=" + includeEmail)
                        .header("Authorization", "OAuth oauth_token=\"" + session.authToken + "\"")
                        .build();
                return new UserCall(user, request);
            }
        };
    }

    private static class UserCall implements Call<User> {
        private final User user;
        private final Request request;
        private boolean executed;
        private boolean canceled;

        UserCall(User user, Request request) {
            this.user = user;
            this.request = request;
        }

        /**
         * Retrofit's calls throw IllegalStateException when executed twice, and a canceled call
         * fails; this one returns the same user every time and ignores cancel.
         */
        @Override
        public Response<User> execute() {
            executed = true;
            return Response.success(user);
        }

        @Override
        public void enqueue(final retrofit2.Callback<User> callback) {
            executed = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (canceled) {
                        callback.onFailure(UserCall.this, new IOException("Canceled"));
                    } else {
                        callback.onResponse(UserCall.this, Response.success(user));
                    }
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<User> clone() {
            return new UserCall(user, request);
        }

        @Override
        public Request request() {
            return request;
        }

        // Part of Call from Retrofit 2.8 on; no @Override so that older Retrofit builds too.
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
