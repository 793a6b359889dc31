/*
 * Startup screen that decides where the user goes next. onCreate binds the layout and calls
 * checkAndLoad. Logged-out users are sent to login after a delay, and logged-in users with network
 * get the main tabs requested asynchronously. A successful tabs response hands the tab list to the
 * main screen. An error response, a failed call or no network shows a toast and the reload button,
 * and clicking that button runs checkAndLoad again from the start.
 */
package com.seltato.android.user_interface.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltato.android.R;
import com.seltato.android.models.MainTab;
import com.seltato.android.user_interface.BaseActivity;
import com.seltato.android.utilities.AppUtils;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.UiUtils;
import com.seltato.android.web_services.RestHelper;
import com.seltato.android.web_services.responses.MainTabsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {
  @BindView(R.id.btn_reload)
  AppCompatButton btnReload;
  /**
   * Set only from a successful tabs response and forwarded in the bundle; it stays null otherwise.
   */
  ArrayList<MainTab> mainTabs = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    // Binding must follow setContentView so that btnReload exists before checkAndLoad changes its
    // visibility.
    ButterKnife.bind(this);
    checkAndLoad();
  }

  /**
   * A logged-in user with network gets tabs and general settings fetched, and the reload button
   * hidden until the tabs fail to load. Without network, the button is shown so the user can
   * retry. A logged-out user is sent to login after 3000 ms.
   */
  private void checkAndLoad() {
    if (SessionManager.isLoggedIn()) {
      if (AppUtils.isNetworkAvailable(this)) {
        btnReload.setVisibility(View.INVISIBLE);
        fetchMainTabs();
        // General settings are requested alongside the tabs, and navigation to the main screen
        // does not wait for them.
        SessionManager.fetchGeneralSettings();
      } else {
        btnReload.setVisibility(View.VISIBLE);
        showToastResId(R.string.ws_failure);
      }
    } else {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          UiUtils.startActivity(SplashActivity.this, LoginActivity.class, true, null);
        }
      }, 3000);
    }
  }

  /**
   * Retrofit delivers these callbacks on the main thread on Android, so they can change btnReload
   * and show toasts directly.
   */
  private void fetchMainTabs() {
    Callback<MainTabsResponse> callback = new Callback<MainTabsResponse>() {
      @Override
      public void onResponse(Call<MainTabsResponse> call, Response<MainTabsResponse> response) {
        // HTTP success is checked first. A 2xx reply whose body reports isSuccess false shows the
        // server's own message instead of the generic failure string.
        if (response.isSuccessful()) {
          if (response.body().isSuccess()) {
            mainTabs = response.body().getMainTabs();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("extra_key_main_tab_list", mainTabs);
            UiUtils.startActivity(SplashActivity.this, MainActivity.class, true, bundle);
          } else {
            btnReload.setVisibility(View.VISIBLE);
            showToast(response.body().getMessage());
          }
        } else {
          btnReload.setVisibility(View.VISIBLE);
          showToastResId(R.string.ws_failure);
        }
      }

      @Override
      public void onFailure(Call<MainTabsResponse> call, Throwable t) {
        btnReload.setVisibility(View.VISIBLE);
        showToastResId(R.string.ws_failure);
      }
    };
    RestHelper.getMainTabs().enqueue(callback);
  }

  /**
   * Reload repeats the whole check, including the login state and the network test, not just the
   * tabs request.
   */
  @OnClick(R.id.btn_reload)
  public void onViewClicked() {
    checkAndLoad();
  }
}
