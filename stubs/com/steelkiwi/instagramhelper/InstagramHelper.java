// Stand-in for the Instagram helper library. loginFromActivity starts the Instagram sign-in
// (ACTION_LOGIN, with EXTRA_CLIENT_ID, EXTRA_REDIRECT_URL, EXTRA_SCOPE) for a result with
// REQUEST_CODE. The app hands that result to no one but its own onActivityResult, so, as the real
// library's sign-in screen does, the account is kept before RESULT_OK goes back: the sign-in side
// (a test playing Instagram) calls keepSignInResult(context, resultIntent) with the EXTRA_ID,
// EXTRA_FULL_NAME, EXTRA_PROFILE_PICTURE extras, which go to SharedPreferences PREFS, then returns
// RESULT_OK; getInstagramUser reads them back (null when no account was kept).
package com.steelkiwi.instagramhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.steelkiwi.instagramhelper.model.Data;
import com.steelkiwi.instagramhelper.model.InstagramUser;

public class InstagramHelper {
    public static final String ACTION_LOGIN = "com.steelkiwi.instagramhelper.LOGIN";
    public static final int REQUEST_CODE = 7373;
    public static final String EXTRA_CLIENT_ID = "client_id";
    public static final String EXTRA_REDIRECT_URL = "redirect_url";
    public static final String EXTRA_SCOPE = "scope";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_FULL_NAME = "full_name";
    public static final String EXTRA_PROFILE_PICTURE = "profile_picture";
    public static final String PREFS = "com.steelkiwi.instagramhelper";

    private final String clientId;
    private final String redirectUrl;
    private final String scope;

    private InstagramHelper(Builder builder) {
        clientId = builder.clientId;
        redirectUrl = builder.redirectUrl;
        scope = builder.scope;
    }

    public void loginFromActivity(Activity activity) {
        // An earlier sign-in's account must not answer for this one.
        prefs(activity).edit().clear().commit();
        Intent intent = new Intent(ACTION_LOGIN)
                .putExtra(EXTRA_CLIENT_ID, clientId)
                .putExtra(EXTRA_REDIRECT_URL, redirectUrl)
                .putExtra(EXTRA_SCOPE, scope);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public InstagramUser getInstagramUser(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(EXTRA_ID)) {
            return null;
        }
        return new InstagramUser(new Data(prefs.getString(EXTRA_ID, null),
                prefs.getString(EXTRA_FULL_NAME, null), prefs.getString(EXTRA_PROFILE_PICTURE, null)));
    }

    public static void keepSignInResult(Context context, Intent data) {
        prefs(context).edit()
                .putString(EXTRA_ID, data.getStringExtra(EXTRA_ID))
                .putString(EXTRA_FULL_NAME, data.getStringExtra(EXTRA_FULL_NAME))
                .putString(EXTRA_PROFILE_PICTURE, data.getStringExtra(EXTRA_PROFILE_PICTURE))
                .commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static class Builder {
        private String clientId;
        private String redirectUrl;
        private String scope;

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder withRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
            return this;
        }

        public Builder withScope(String scope) {
            this.scope = scope;
            return this;
        }

        public InstagramHelper build() {
            return new InstagramHelper(this);
        }
    }
}
