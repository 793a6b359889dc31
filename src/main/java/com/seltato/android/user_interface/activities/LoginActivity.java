/*
 * Signs the user in through one of four social providers or as a guest, and sends the result to
 * the server through one shared callback. onCreate builds that callback, one helper per provider,
 * and the adapter whose item clicks start a provider's flow. A provider's answer comes back either
 * through helper callbacks or through onActivityResult, which forwards results to the helpers.
 * Each path shows loading before its server call. The callback then hides loading, caches the
 * returned user, and either opens MainActivity or returns RESULT_OK to the caller.
 */
package com.seltato.android.user_interface.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.login.LoginResult;
import com.seltato.android.R;
import com.seltato.android.models.SocialLogin;
import com.seltato.android.user_interface.BaseActivity;
import com.seltato.android.user_interface.adapters.recyclers.SocialAdapter;
import com.seltato.android.utilities.AppUtils;
import com.seltato.android.utilities.FacebookLoginHelper;
import com.seltato.android.utilities.GoogleSignInHelper;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.TwitterLoginHelper;
import com.seltato.android.utilities.UiUtils;
import com.seltato.android.web_services.RestHelper;
import com.seltato.android.web_services.responses.UserResponse;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.rcv_social_login)
    RecyclerView rcvSocialLogin;
    @BindView(R.id.txt_skip)
    TextView txtSkip;

    private TwitterLoginHelper twitterLoginHelper;
    private GoogleSignInHelper googleLoginHelper;
    private CallbackManager callbackManager;
    private FacebookLoginHelper facebookLoginHelper;
    /**
     * Shared by every provider and by the skip button, so any change to success handling applies
     * to all login types.
     */
    private Callback<UserResponse> loginCallback;
    /**
     * Created on each Instagram click; onActivityResult reads from it, so it is only set once that
     * flow has started.
     */
    private com.steelkiwi.instagramhelper.InstagramHelper instagramAuth;
    private TwitterAuthClient twitterAuthClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // With nested scrolling off, the list scrolls with its parent instead of on its own.
        rcvSocialLogin.setNestedScrollingEnabled(false);
        loginCallback = new Callback<UserResponse>() {
            @Override
            public void onFailure(Call<UserResponse> call, Throwable throwable) {
                hideLoading();
                showToastResId(R.string.ws_failure);
            }

            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        SessionManager.setCachedUser(response.body().getUser());
                        // A caller that started this activity for a result gets RESULT_OK and
                        // control back; a plain start goes on to MainActivity instead.
                        if (getCallingActivity() == null)
                            UiUtils.startActivity(getSelf(), MainActivity.class, true, null);
                        else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else
                        showToast(response.body().getMessage());
                } else
                    showToastResId(R.string.ws_failure);
            }
        };
        twitterAuthClient = new TwitterAuthClient();
        // Each helper override calls super first, then adjusts the loading state. Once a profile
        // is in hand, it calls socialLoginCall with the provider's one-letter code.
        twitterLoginHelper = new TwitterLoginHelper(getSelf(), twitterAuthClient) {
            @Override
            protected void onLoginFailure() {
                super.onLoginFailure();
                hideLoading();
            }

            @Override
            protected void onProfileLoaded(String name, String profilePicUrl, String email, String idStr) {
                super.onProfileLoaded(name, profilePicUrl, email, idStr);
                setLoading(false);
                // The fourth argument is passed empty for every provider.
                RestHelper.socialLoginCall(name, email, idStr, "", "T", profilePicUrl).enqueue(loginCallback);
            }
        };
        callbackManager = CallbackManager.Factory.create();
        facebookLoginHelper = new FacebookLoginHelper(getSelf(), callbackManager) {
            @Override
            protected void onLoginResult(LoginResult loginResult) {
                super.onLoginResult(loginResult);
                // Loading is hidden after sign-in and shown again only when fetchProfile leads to
                // onProfileLoaded, which starts the server call.
                hideLoading();
                fetchProfile();
            }

            @Override
            protected void onLoginCancel() {
                super.onLoginCancel();
                hideLoading();
            }

            @Override
            protected void onLoginError(com.facebook.FacebookException error) {
                super.onLoginError(error);
                hideLoading();
            }

            @Override
            protected void onProfileLoaded(String name, String profilePicUrl, String email, String gender, String userId) {
                super.onProfileLoaded(name, profilePicUrl, email, gender, userId);
                setLoading(false);
                RestHelper.socialLoginCall(name, email, userId, "", "F", profilePicUrl).enqueue(loginCallback);
            }
        };
        googleLoginHelper = new GoogleSignInHelper(this) {
            @Override
            protected void onGoogleSignInSuccess(String googleId, String emailId, String name, String photoUrl) {
                super.onGoogleSignInSuccess(googleId, emailId, name, photoUrl);
                setLoading(false);
                RestHelper.socialLoginCall(name, emailId, googleId, "", "G", photoUrl).enqueue(loginCallback);
            }

            @Override
            public void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
                super.onConnectionFailed(result);
                hideLoading();
            }

            @Override
            protected void onGoogleSignInError(String errorMessage) {
                super.onGoogleSignInError(errorMessage);
                hideLoading();
            }
        };
        SocialAdapter socialAdapter = new SocialAdapter(getBaseContext()) {
            @Override
            protected void onLoginClick(int position, SocialLogin socialLogin) {
                super.onLoginClick(position, socialLogin);
                // Without a network no flow starts and only the failure toast is shown.
                if (AppUtils.isNetworkAvailable(getSelf())) {
                    // Ids outside 0 to 3 match no case, and the click does nothing further.
                    switch (socialLogin.getId()) {
                        case 0: // Facebook
                            setLoading(false);
                            facebookLoginHelper.logIn();
                            break;
                        case 1: // Google
                            setLoading(false);
                            googleLoginHelper.signIn();
                            break;
                        case 2: // Twitter
                            setLoading(false);
                            twitterLoginHelper.logIn();
                            break;
                        case 3: // Instagram
                            setLoading(false);
                            // A new helper is built on each click with the client id, redirect URL
                            // and scope; its result arrives in onActivityResult.
                            instagramAuth = new com.steelkiwi.instagramhelper.InstagramHelper.Builder()
                                    .withClientId(getString(R.string.instagram_client))
                                    .withRedirectUrl(getString(R.string.instagram_redirect_url))
                                    .withScope("basic+public_content")
                                    .build();
                            instagramAuth.loginFromActivity(getSelf());
                            break;
                    }
                } else {
                    showToastResId(R.string.ws_failure);
                }
            }
        };
        rcvSocialLogin.setAdapter(socialAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result hides loading first, even if a later server call shows it again.
        hideLoading();
        // A result with request code 7373 and RESULT_OK is read as the Instagram user; the email
        // goes out empty because only name, id and picture are taken from it.
        if (requestCode == 7373 && resultCode == RESULT_OK) {
            com.steelkiwi.instagramhelper.model.InstagramUser user = instagramAuth.getInstagramUser(this);
            setLoading(false);
            RestHelper.socialLoginCall(user.getData().getFullName(), "", user.getData().getId(), "", "I", user.getData().getProfilePicture()).enqueue(loginCallback);
        } else {
            // Any other result is offered to all three remaining handlers in turn; this method
            // does not pick one by request code.
            googleLoginHelper.onActivityResult(requestCode, data);
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.txt_skip)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_skip:
                setLoading(false);
                // Guest login uses the same callback, so a guest is cached as the session user and
                // routed like any other user.
                RestHelper.guestLoginCall().enqueue(loginCallback);
                break;
        }
    }

}
