// Stand-in for Google Play services' GoogleSignInApi (implemented in Auth), with the action and
// extra keys of the sign-in and its result Intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleSignInApi {
    String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    String EXTRA_ID = "id";
    String EXTRA_DISPLAY_NAME = "display_name";
    String EXTRA_EMAIL = "email";
    String EXTRA_PHOTO_URL = "photo_url";
    String EXTRA_ERROR = "error";

    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
