/*
 * Shows caption categories as tabs in a pager. onCreateView binds the views, builds the pager
 * adapter, then fills it either from a tab list passed in the arguments or, when that is absent or
 * empty, from a server request. The CaptionChangeListener given through setListener is handed to
 * the adapter during setup, and updateCaption forwards a changed caption to that same adapter.
 */
package com.seltato.android.user_interface.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltato.android.R;
import com.seltato.android.listeners.CaptionChangeListener;
import com.seltato.android.models.Caption;
import com.seltato.android.models.MainTab;
import com.seltato.android.user_interface.BaseFragment;
import com.seltato.android.user_interface.adapters.MainTabPagerAdapter;
import com.seltato.android.views.PagingSwitchViewPager;
import com.seltato.android.web_services.RestHelper;
import com.seltato.android.web_services.responses.MainTabsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * HomeFragment features the following:
 * <ul>
 * <li>Load and display general caption categories</li>
 * <li>Manages caption list actions and callbacks </li>
 * </ul>
 * <br>
 */

public class HomeFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.pager_home)
    PagingSwitchViewPager pagerHome;

    private MainTabPagerAdapter pagerAdapter;
    /**
     * Read once, when setupPager builds the adapter; only the value at that moment is passed, so
     * setting it after onCreateView does not reach the existing adapter.
     */
    private CaptionChangeListener listener;

    public void setListener(CaptionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // The adapter has to exist before showTabs or updateCaption run, because both use
        // pagerAdapter directly.
        setupPager();

        if (getArguments() != null) {
            // Tabs passed in under this key skip the network call; a null or empty list falls
            // through to loadMainTabs, as do missing arguments.
            ArrayList<MainTab> mainTabs = getArguments().getParcelableArrayList("extra_key_main_tab_list");
            if (mainTabs != null && mainTabs.size() > 0) {
                showTabs(mainTabs);
            }else {
                loadMainTabs();
            }
        }else {
            loadMainTabs();
        }

        return view;
    }

    private void showTabs(ArrayList<MainTab> mainTabs) {
        pagerAdapter.addTabs(mainTabs);
    }

    private void loadMainTabs(){
        // A successful HTTP response can still carry a failure flag in its body, in which case the
        // server message is shown instead of tabs; non-2xx codes and transport errors both show
        // the generic failure text.
        Callback<MainTabsResponse> callback = new Callback<MainTabsResponse>() {
            @Override
            public void onResponse(Call<MainTabsResponse> call, Response<MainTabsResponse> response) {
                hideLoadingIfAttached();
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        showTabs(response.body().getMainTabs());
                    } else {
                        showToast(response.body().getMessage());
                    }
                } else {
                    showToastResId(R.string.ws_failure);
                }
            }

            @Override
            public void onFailure(Call<MainTabsResponse> call, Throwable t) {
                hideLoadingIfAttached();
                showToastResId(R.string.ws_failure);
            }
        };

        setLoading(false);
        RestHelper.getMainTabs().enqueue(callback);
    }

    private void setupPager() {
        pagerAdapter = new MainTabPagerAdapter(getChildFragmentManager(), listener);
        pagerHome.setAdapter(pagerAdapter);
        // Linking after setAdapter lets the tab strip build its tabs from the adapter's pages.
        tabLayout.setupWithViewPager(pagerHome);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void updateCaption(Caption caption) {
        pagerAdapter.updateCaption(caption);
    }
}
