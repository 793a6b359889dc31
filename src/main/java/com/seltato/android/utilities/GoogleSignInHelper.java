package com.seltato.android.utilities;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Builds the API client when constructed. Sign-in results reach this class only if the activity
 * passes them to onActivityResult.
 */
public class GoogleSignInHelper implements com.google.android.gms.common.api.f.c_2 {

    private final com.google.android.gms.common.api.f apiClient;
    private android.support.v7.app.c_2 activity;

    public GoogleSignInHelper(android.support.v7.app.c_2 activity) {
        this.activity = activity;

        // Build the sign-in options.
        GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f).b().d();

        // Build the API client with the sign-in API and the options in gso.
        apiClient = new com.google.android.gms.common.api.f.a_2(activity)
                .a(activity, this)
                .a(com.google.android.gms.auth.api.a_2.e_3, gso)
                .b();
    }

    public void signIn() {
        Intent signInIntent = com.google.android.gms.auth.api.a_2.h.a(apiClient);
        // Request code 1001 must match the check in onActivityResult.
        activity.startActivityForResult(signInIntent, 1001);
    }

    /**
     * Connection failures are ignored.
     */
    @Override
    public void a(com.google.android.gms.common.a_2 connectionResult) {

    }

    public void onActivityResult(int requestCode, Intent data) {
        // Any other request code is ignored.
        if (requestCode == 1001) {
            com.google.android.gms.auth.api.signin.b_2 result = com.google.android.gms.auth.api.a_2.h.a(data);
            if (result.c()) {
                GoogleSignInAccount account = result.a();
                // Each field falls back to "" when the account is null.
                String personId = account != null ? account.a() : "";
                String personName = account != null ? account.e() : "";

                // Concatenation turns a null h() into the text "null" rather than a null string.
                String personPhotoUrl = "" + (account != null ? account.h() : "");

                String email = account != null ? account.c() : "";

                TagLogger.logDebug(this, "Name", personName);
                TagLogger.logDebug(this, "personPhotoUrl", personPhotoUrl);
                TagLogger.logDebug(this, "email", email);

                onGoogleSignInSuccess(personId, email, personName, personPhotoUrl);
            } else {
                // The error hook receives result.b().a().
                onGoogleSignInError(result.b().a());
            }
        }
    }

    protected void onGoogleSignInSuccess(String googleId, String emailId, String name, String photoUrl) {

    }

    protected void onGoogleSignInError(String errorMessage) {

    }
}
