/*
 * Hosts the home screen: a four-page pager driven by a custom tab bar, a support button and a
 * random-caption shortcut. onCreate binds views, tags crash reports with the session user, acts on
 * a push-notification intent, builds the pager, then starts a background auto-login whose reply
 * refreshes the cached user. Tab clicks go through onViewClicked, which requires a subscription
 * for the search tab and a non-guest account for the favorites tab before calling selectTab.
 * selectTab is the one place that moves the pager and repaints the tab highlight. Caption edits
 * reported through CaptionChangeListener are passed on to the pager adapter.
 */
package com.seltato.android.user_interface.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.seltato.android.R;
import com.seltato.android.listeners.CaptionChangeListener;
import com.seltato.android.models.Caption;
import com.seltato.android.models.PushNotification;
import com.seltato.android.models.User;
import com.seltato.android.user_interface.BaseActivity;
import com.seltato.android.user_interface.adapters.HomePagerAdapter;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.StringValidator;
import com.seltato.android.utilities.UiUtils;
import com.seltato.android.views.PagingSwitchViewPager;
import com.seltato.android.web_services.RestHelper;
import com.seltato.android.web_services.responses.CaptionResponse;
import com.seltato.android.web_services.responses.UserResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements CaptionChangeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager_main)
    PagingSwitchViewPager pagerMain;
    @BindView(R.id.lyt_tab_home)
    LinearLayout lytTabHome;
    @BindView(R.id.lyt_tab_search)
    LinearLayout lytTabSearch;
    @BindView(R.id.lyt_tab_favorites)
    LinearLayout lytTabFavorites;
    @BindView(R.id.lyt_tab_profile)
    LinearLayout lytTabProfile;
    @BindView(R.id.fab_support)
    FloatingActionButton fabSupport;
    @BindView(R.id.lyt_tab_random_caption)
    LinearLayout lytTabRandomCaption;
    /**
     * Created in setupPager during onCreate, and updateCaption relies on it. The pager must
     * therefore be built before any caption change is reported.
     */
    private HomePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView because the bound fields are looked up in the
        // inflated layout, and every step below uses them.
        ButterKnife.bind(this);

        // Runs before auto-login, so crash reports are tagged with whatever user SessionManager
        // already holds.
        setCrashlyticsUser();

        // finish() inside handleIntent only schedules the close. onCreate still goes on to build
        // the pager and start auto-login.
        handleIntent(getIntent());

        setupPager();

        // The result arrives later on the callback. Until then the support button keeps the
        // visibility the layout gives it.
        autoLogin();
    }

    private void handleIntent(Intent intent){
        // a push notification carrying a web url is opened directly
        if (intent.hasExtra("extra_key_push_notification")){
            PushNotification notification =
                    intent.getParcelableExtra("extra_key_push_notification");
            if (StringValidator.isValid(notification.getWeb_url())){
                UiUtils.openUrl(getSelf() , notification.getWeb_url());
                // The activity closes once the URL has been handed to UiUtils.openUrl, instead of
                // showing the tabs.
                finish();
            }
        }
    }

    private void setupPager() {
        // The launch intent's extras go to the adapter, along with this activity as its
        // CaptionChangeListener.
        pagerAdapter = new HomePagerAdapter(
                getSupportFragmentManager(), getIntent().getExtras(), this);

        // Within this activity the page changes only through selectTab's setCurrentItem, and
        // paging on the view itself is switched off.
        pagerMain.setPagingEnabled(false);
        pagerMain.setAdapter(pagerAdapter);
        // Pages up to three positions from the current one stay alive. With tabs 0 to 3, moving
        // between any two tabs keeps the others attached.
        pagerMain.setOffscreenPageLimit(3);
    }

    /**
     * One handler serves all six click targets. The gated tabs call SessionManager.loadUser()
     * again on each click rather than keeping a copy.
     */
    @OnClick({R.id.fab_support, R.id.lyt_tab_home, R.id.lyt_tab_search, R.id.lyt_tab_favorites, R.id.lyt_tab_random_caption, R.id.lyt_tab_profile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_support:
                // Opens the support chat in WebViewActivity, titled with the support string and
                // pointed at the user's chat URL. autoLogin hides this button when that URL is not
                // valid.
                Bundle extras = new Bundle();
                extras.putString("extra_key_title_text", getString(R.string.support));
                extras.putString("EXTRA_KEY_WEB_URL", SessionManager.loadUser().getChat_url());
                UiUtils.startActivity(getSelf(), WebViewActivity.class, false,  extras);
                break;
            case R.id.lyt_tab_home:
                selectTab(0);
                break;
            case R.id.lyt_tab_search:
                // Search is page 1, but only for subscribers. Other users get the server's
                // subscription message with a Pay button leading to PaymentOptionActivity, and the
                // page does not change.
                if (!SessionManager.loadUser().isSubscribed()) {
                    UiUtils.showAlertDialog(getSelf(),
                            SessionManager.loadUser().getSubscription_message(),
                            getString(R.string.pay) ,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UiUtils.startActivity(getSelf() , PaymentOptionActivity.class,
                                            false , null);
                                }
                            });
                } else {
                    selectTab(1);
                }
                break;
            case R.id.lyt_tab_favorites:
                // Guests are offered the login screen instead of page 2; the tab stays where it
                // was.
                if (SessionManager.loadUser().isGuest()){
                    UiUtils.showAlertDialog(getSelf(),
                            getString(R.string.login_to_use_this_feature),
                            getString(R.string.login), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UiUtils.startActivity(getSelf() , LoginActivity.class, false, null);
                                }
                            });
                } else {
                    selectTab(2);
                }
                break;
            case R.id.lyt_tab_random_caption:
                // The random-caption tab has no page of its own. It fetches a caption and opens
                // the editor, so it never takes the tab highlight.
                loadRandomCaption();
                break;
            case R.id.lyt_tab_profile:
                selectTab(3);
                break;
        }
    }

    /**
     * Fetches one caption and, on success, opens CaptionEditorActivity with it. Both callback
     * methods call hideLoading first, so the loading state set below is always cleared. An HTTP
     * error or a network failure shows the generic ws_failure toast, while a well-formed reply
     * that reports failure shows the server's own message.
     */
    private void loadRandomCaption() {
        Callback<CaptionResponse> callback = new Callback<CaptionResponse>() {
            @Override
            public void onResponse(Call<CaptionResponse> call, Response<CaptionResponse> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        Bundle extras = new Bundle();
                        extras.putParcelable("extra_key_caption", response.body().getCaption());
                        UiUtils.startActivity(getSelf(), CaptionEditorActivity.class, false, extras);
                    } else {
                        showToast(response.body().getMessage());
                    }
                } else {
                    showToastResId(R.string.ws_failure);
                }
            }

            @Override
            public void onFailure(Call<CaptionResponse> call, Throwable t) {
                hideLoading();
                showToastResId(R.string.ws_failure);
            }
        };

        // Loading is switched on before the request is queued, so it is already showing whenever
        // the callback runs.
        setLoading(false);
        RestHelper.getRandomCaption().enqueue(callback);
    }

    @Override
    public void onBackPressed() {
        // On any tab but home, Back returns to page 0 instead of leaving. Only from home does it
        // fall through to the default behaviour.
        if (pagerMain.getCurrentItem() != 0) {
            selectTab(0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Moves the pager and highlights the matching tab. Choosing the page already shown does
     * nothing, including no repaint; for example, tapping home while on page 0 leaves both
     * untouched. Only indices 0 to 3 have a tab to highlight.
     */
    private void selectTab(int index) {
        if (index != pagerMain.getCurrentItem()) {
            clearTabBackgrounds();
            switch (index){
                case 0:
                    lytTabHome.setBackgroundResource(R.drawable.tab_selector_accent);
                    break;
                case 1:
                    lytTabSearch.setBackgroundResource(R.drawable.tab_selector_accent);
                    break;
                case 2:
                    lytTabFavorites.setBackgroundResource(R.drawable.tab_selector_accent);
                    break;
                case 3:
                    lytTabProfile.setBackgroundResource(R.drawable.tab_selector_accent);
                    break;
            }
            pagerMain.setCurrentItem(index);
        }
    }

    /**
     * Resource id 0 removes the background. Only the four page tabs are reset, because the
     * random-caption tab is never highlighted.
     */
    private void clearTabBackgrounds() {
        lytTabHome.setBackgroundResource(0);
        lytTabSearch.setBackgroundResource(0);
        lytTabFavorites.setBackgroundResource(0);
        lytTabProfile.setBackgroundResource(0);
    }

    @Override
    public void updateCaption(Caption caption) {
        pagerAdapter.updateCaption(caption);
    }

    /**
     * Attaches the stored user's id, social id (in the email slot) and name to crash reports.
     */
    private void setCrashlyticsUser(){
        User user = SessionManager.loadUser();
        Crashlytics.setUserIdentifier(String.valueOf(user.getUser_id()));
        Crashlytics.setUserEmail(user.getSocial_id());
        Crashlytics.setUserName(user.getUser_name());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Re-checks the session with the server in the background. A successful reply replaces the
     * cached user, shows the support button only if the new user has a valid chat URL, and may
     * prompt for an update. An unauthorized reply logs out and opens LoginActivity. HTTP errors,
     * other failure replies and network failures leave the screen unchanged.
     */
    @SuppressWarnings("ConstantConditions")
    private void autoLogin(){
        RestHelper.autoLoginCall().enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.isSuccessful()){
                    if (response.body().isSuccess()){
                        User user = response.body().getUser();
                        SessionManager.setCachedUser(user);
                        fabSupport.setVisibility(StringValidator.isValid(user.getChat_url()) ? View.VISIBLE : View.GONE);

                        // The dialog's button sends the user to the app's store listing through
                        // UiUtils.openAppInStore.
                        if (response.body().getUser().isUpdateRequired()){
                            UiUtils.showAlertDialog(getSelf(),
                                    getString(R.string.app_needs_to_be_updated),
                                    getString(R.string.update), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            UiUtils.openAppInStore(getSelf());
                                        }
                                    });
                        }
                    } else if (response.body().isUnAuthorized()){
                        // session no longer valid: log out and open login
                        SessionManager.logout();
                        UiUtils.startActivity(getSelf(), LoginActivity.class, true  , null);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {

            }
        });
    }
}
