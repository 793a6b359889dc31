/*
 * Runs Google sign-in through an API client bound to the given activity and reports the account's
 * id, email, name and photo URL through overridable hooks. signIn starts the sign-in screen with
 * request code 1001, and the activity must pass its result to onActivityResult, which matches the
 * same code before reading the result.
 */
package com.seltato.android.utilities;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleSignInHelper implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built with enableAutoManage, so the client follows the activity's lifecycle instead of being
     * connected by hand.
     */
    private final com.google.android.gms.common.api.GoogleApiClient apiClient;
    private android.support.v7.app.AppCompatActivity activity;

    public GoogleSignInHelper(android.support.v7.app.AppCompatActivity activity) {
        this.activity = activity;

        // Build the sign-in options.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

        // Build the API client with the sign-in API and the options in gso.
        apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, this)
                .addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    public void signIn() {
        Intent signInIntent = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(apiClient);
        // The request code must match the check in onActivityResult.
        activity.startActivityForResult(signInIntent, 1001);
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {

    }

    /**
     * Results with other request codes are ignored, so the activity can forward every result here.
     */
    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == 1001) {
            com.google.android.gms.auth.api.signin.GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                // A null account yields empty strings rather than null for each field.
                String personId = account != null ? account.getId() : "";
                String personName = account != null ? account.getDisplayName() : "";

                // Concatenation turns a null getPhotoUrl() into the text "null" rather than a null string.
                String personPhotoUrl = "" + (account != null ? account.getPhotoUrl() : "");

                String email = account != null ? account.getEmail() : "";

                TagLogger.logDebug(this, "Name", personName);
                TagLogger.logDebug(this, "personPhotoUrl", personPhotoUrl);
                TagLogger.logDebug(this, "email", email);

                // Argument order is id, email, name, photo, matching the hook's parameters.
                onGoogleSignInSuccess(personId, email, personName, personPhotoUrl);
            } else {
                // The error hook receives result.getStatus().getStatusMessage().
                onGoogleSignInError(result.getStatus().getStatusMessage());
            }
        }
    }

    /**
     * Default hooks do nothing; subclasses override them.
     */
    protected void onGoogleSignInSuccess(String googleId, String emailId, String name, String photoUrl) {

    }

    protected void onGoogleSignInError(String errorMessage) {

    }
}
