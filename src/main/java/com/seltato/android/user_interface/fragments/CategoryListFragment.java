/*
 * Shows the categories of one main tab in a list with pull-to-refresh. Every successful load
 * replaces the whole list. The inflated view is cached, so returning to the fragment reuses the
 * same view and adapter without loading again. Tapping a category checks access: a guest is sent
 * toward login, a user without a subscription is shown the subscription message with a pay action,
 * and any other user opens the category detail screen.
 */
package com.seltato.android.user_interface.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltato.android.R;
import com.seltato.android.models.Category;
import com.seltato.android.models.MainTab;
import com.seltato.android.user_interface.BaseFragment;
import com.seltato.android.user_interface.activities.CategoryDetailActivity;
import com.seltato.android.user_interface.activities.LoginActivity;
import com.seltato.android.user_interface.activities.PaymentOptionActivity;
import com.seltato.android.user_interface.adapters.recyclers.CategoryListAdapter;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.UiUtils;
import com.seltato.android.web_services.RestHelper;
import com.seltato.android.web_services.responses.CategoriesResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryListFragment extends BaseFragment {
    @BindView(R.id.rcv_category_list)
    RecyclerView rcvCategoryList;

    @BindView(R.id.swp_refresh)
    SwipeRefreshLayout swpRefresh;

    @BindView(R.id.img_no_data)
    ImageView imgNoData;

    private CategoryListAdapter adapter;

    private MainTab mainTab;

    /**
     * Set on the first onCreateView and returned by every later call, so the adapter contents and
     * listeners set up then are kept.
     */
    private View cachedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cachedView != null) {
            return cachedView;
        }

        cachedView = inflater.inflate(R.layout.fragment_category_list, container, false);

        ButterKnife.bind(this, cachedView);

        setUpViews();

        // Required, since loadCategories reads its id. It is read after setUpViews and before the
        // first load that needs it.
        mainTab = getArguments().getParcelable("extra_key_main_tab");

        loadCategories();

        return cachedView;
    }

    private void loadCategories() {
        Callback<CategoriesResponse> callback = new Callback<CategoriesResponse>() {
            @Override
            public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                // Both callbacks stop the spinner first, so it never stays on after a reply or a
                // failure.
                swpRefresh.setRefreshing(false);

                if (response.isSuccessful()) {
                    // The list is cleared and refilled only on a body-level success. Any error
                    // keeps the rows already shown and shows a toast.
                    if (response.body().isSuccess()) {
                        adapter.clearCategories();
                        adapter.addCategories(response.body().getCategories());
                    } else {
                        showToast(response.body().getMessage());
                    }
                } else {
                    showToastResId(R.string.ws_failure);
                }
            }

            @Override
            public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                swpRefresh.setRefreshing(false);
                showToastResId(R.string.ws_failure);
            }
        };

        swpRefresh.setRefreshing(true);

        RestHelper.getCategories(mainTab.getApp_main_tab_id()).enqueue(callback);
    }

    private void setUpViews() {
        adapter = new CategoryListAdapter(getBaseActivity()) {
            @Override
            protected void onCategoryClick(int position, Category category) {
                super.onCategoryClick(position, category);

                // The checks run in order: guest first, then subscription. A guest never sees the
                // pay dialog, even when not subscribed.
                if (SessionManager.loadUser().isGuest()) {
                    UiUtils.showAlertDialog(CategoryListFragment.this.getBaseActivity(),
                            CategoryListFragment.this.getString(R.string.login_to_use_this_feature),
                            CategoryListFragment.this.getString(R.string.login),
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UiUtils.startActivity(CategoryListFragment.this.getBaseActivity(), LoginActivity.class, false, null);
                        }
                    });
                } else if (!SessionManager.loadUser().isSubscribed()) {
                    // The dialog text is the subscription message taken from the stored user, not
                    // a string resource.
                    UiUtils.showAlertDialog(CategoryListFragment.this.getBaseActivity(),
                            SessionManager.loadUser().getSubscription_message(),
                            CategoryListFragment.this.getString(R.string.pay),
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UiUtils.startActivity(CategoryListFragment.this.getBaseActivity(), PaymentOptionActivity.class, false, null);
                        }
                    });
                } else {
                    Bundle extras = new Bundle();
                    extras.putParcelable("extra_key_category", category);
                    // The main tab is passed along with the category, so the detail screen gets
                    // both.
                    extras.putParcelable("extra_key_main_tab", mainTab);
                    UiUtils.startActivity(CategoryListFragment.this.getBaseActivity(), CategoryDetailActivity.class, false, extras);
                }
            }
        };

        rcvCategoryList.setAdapter(adapter);

        swpRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCategories();
            }
        });

        onViewsReady();
    }

    /**
     * Empty here. It is called at the end of setUpViews, once the adapter and refresh listener are
     * set, and can be overridden.
     */
    public void onViewsReady() {

    }
}
