/*
 * Wraps Facebook login and the Graph "me" request behind overridable hooks. The constructor
 * registers one callback on the given callback manager, which forwards success, cancel and error
 * to onLoginResult, onLoginCancel and onLoginError. logIn starts the login with read permissions.
 * fetchProfile then needs a current access token; it requests profile fields and hands them to
 * onProfileLoaded, with empty strings for any field it could not read.
 */
package com.seltato.android.utilities;

import android.os.Bundle;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginHelper {
    private final String tag = "FacebookHelper";

    private android.support.v7.app.AppCompatActivity activity;

    /**
     * Read permissions asked for by logIn.
     */
    private String[] permissions = new String[]{"email", "public_profile"};

    /**
     * The callback is registered here only, so login results reach the hooks only through this
     * callback manager.
     */
    protected FacebookLoginHelper(android.support.v7.app.AppCompatActivity activity, com.facebook.CallbackManager callbackManager) {
        this.activity = activity;

        LoginManager.getInstance().registerCallback(callbackManager,
                new com.facebook.FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(tag, "loginResult :: " + loginResult.getAccessToken());

                        onLoginResult(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        Log.d(tag, "onCancel()");

                        onLoginCancel();
                    }

                    @Override
                    public void onError(com.facebook.FacebookException e) {
                        Log.d(tag, "onError() :: " + e);

                        onLoginError(e);
                    }
                });
    }

    /**
     * Results do not come back from this call; they arrive later through the callback registered
     * in the constructor.
     */
    public void logIn() {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(permissions));
    }

    public void fetchProfile() {
        Bundle params = new Bundle();
        // The picture field asks for the large size, which is read back below from
        // picture.data.url.
        params.putString("fields", "name,email,picture.type(large),gender,first_name,last_name");

        GraphRequest.GraphJSONObjectCallback callBack = new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // Defaults stay empty strings, so the hook never receives null for a field that is
                // missing.
                String name = "",
                        picture = "",
                        email = "",
                        gender = "",
                        userId = "";

                if (object != null) {
                    // Each field is read in its own try, so one missing key leaves the others that
                    // could be read intact.
                    try {
                        name = object.getString("name");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Reads the nested picture, data, url path; a break at any level leaves
                        // picture empty.
                        picture = object.getJSONObject("picture").getJSONObject("data").getString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        email = object.getString("email");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        gender = object.getString("gender");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        userId = object.getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Log.d(tag, "name :: " + name +
                        "\npicture :: " + picture +
                        "\nemail :: " + email +
                        "\ngender ::" + gender);

                // Called even when object is null, in which case every argument is an empty
                // string.
                onProfileLoaded(name, picture, email, gender, userId);
            }
        };

        // Uses the token held by the SDK at call time, so this should follow a successful login.
        GraphRequest request = GraphRequest.newMeRequest(com.facebook.AccessToken.getCurrentAccessToken(), callBack);
        request.setParameters(params);
        // Runs asynchronously; the result arrives only through the callback above.
        request.executeAsync();
    }

    /**
     * Default hooks do nothing; subclasses override the ones they need.
     */
    protected void onLoginResult(LoginResult loginResult) {
    }

    protected void onLoginCancel() {
    }

    protected void onLoginError(com.facebook.FacebookException e) {
    }

    protected void onProfileLoaded(String name, String profilePicUrl, String email, String gender, String userId) {
    }
}
