/*
 * Stores the session and app settings in one private SharedPreferences file named after the app.
 * Each user field is saved under its own key, and loadUser rebuilds a User from those keys unless
 * a cached instance has been set. logout clears everything, then writes back the messaging token
 * and fetches the general settings again, since the clear removes them.
 */
package com.seltato.android.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.login.LoginManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.seltato.android.SeltaTo;
import com.seltato.android.models.User;
import com.seltato.android.web_services.RestHelper;
import com.seltato.android.web_services.responses.GeneralResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionManager {

    /**
     * Fetched again on every call, so the field only holds the last instance used.
     */
    private static SharedPreferences prefs;

    /**
     * Computed once when the class loads, so the app context must already be set at that point.
     */
    private static String prefsName = "pref_" + AppUtils.getAppName();

    private static User cachedUser;

    public static void saveString(String key, String value) {
        prefs = SeltaTo.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply() writes asynchronously, but later reads in this process already see the new
        // value.
        editor.apply();
    }

    public static void saveInt(String key, int value) {
        prefs = SeltaTo.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static String loadString(String key) {
        prefs = SeltaTo.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing key reads as an empty string.
        return prefs.getString(key, "");
    }

    public static int loadInt(String key) {
        prefs = SeltaTo.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing key reads as -1.
        return prefs.getInt(key, -1);
    }

    public static boolean isLoggedIn() {
        String authToken = loadString("pref_auth_key");
        // Logged in means an auth key is stored that is neither blank nor the text null.
        return StringValidator.isValid(authToken);
    }

    public static void saveUser(User user) {
        // A null user writes nothing, leaving earlier values in place.
        if (user != null) {
            saveString("pref_auth_key", user.getAuth_key());
            saveInt("pref_user_id", user.getUser_id());
            saveString("pref_user_name", user.getUser_name());
            saveString("pref_email", user.getEmail());
            saveString("pref_contact", user.getContact_no());
            saveString("pref_image", user.getImage_url());
            saveString("pref_is_update_required", user.getIs_app_update_require());
            saveString("pref_is_ad_display", user.getIs_ads_display());
            saveString("pref_is_notification", user.getIs_notification_enable());
            saveString("pref_user_type", user.getUser_type());
            saveString("pref_ad_type", user.getAd_type());
        }
    }

    public static User loadUser() {
        // Without a cache, a new User is built from prefs on each call and is not stored as the
        // cache; after a clear its text fields are empty and its id is -1.
        return cachedUser != null ? cachedUser : new User(
                loadString("pref_auth_key"),
                loadInt("pref_user_id"),
                loadString("pref_user_name"),
                loadString("pref_email"),
                loadString("pref_contact"),
                loadString("pref_image"),
                loadString("pref_is_update_required"),
                loadString("pref_is_ad_display"),
                loadString("pref_is_notification"),
                loadString("pref_user_type"),
                loadString("pref_ad_type")
        );
    }

    public static void setCachedUser(User user) {
        cachedUser = user;
        // A null user clears the cache but leaves prefs as they were, since saveUser skips null.
        saveUser(user);
    }

    public static String getAuthKey() {
        return loadString("pref_auth_key");
    }

    public static void logout() {
        // Facebook is logged out only when it holds a token.
        if (com.facebook.AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
        // Clears every key, including settings and the saved token, which is why both are restored
        // below.
        clearPrefs();
        cachedUser = null;
        String firebaseToken = FirebaseInstanceId.getInstance().getToken();
        // If getToken() returns null, putString with null removes the key instead of storing a
        // value.
        saveString("pref_firebase_token", firebaseToken);
        fetchGeneralSettings();
    }

    public static void fetchGeneralSettings() {
        Call<GeneralResponse> call = RestHelper.generalSettings();
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Values are saved only when response.isSuccessful() and the body's isSuccess are both true.
                // On failure nothing is written, so after a logout these keys stay empty.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    saveString("pref_privacy", response.body().getPrivacy());
                    saveString("pref_about", response.body().getAbout());
                    saveString("pref_terms", response.body().getTerms());
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    public static void clearPrefs() {
        prefs = SeltaTo.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Clears every key in this file, not just the session keys.
        prefs.edit().clear().apply();
    }
}
