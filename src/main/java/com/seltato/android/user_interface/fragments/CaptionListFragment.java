/*
 * Shows a paged list of captions with pull-to-refresh, either for one main tab or, when a
 * sub-category argument is given, for a sub-category of a category within that tab. onCreateView
 * binds the views, builds the adapter and listeners, reads the arguments and then requests page 1.
 * Swiping reloads from page 1, and scrolling near the end asks for the next page. Both paths go
 * through loadCaptions, which shares the page, loading and hasMore fields with the scroll listener
 * and keeps only one request in flight. A favourite toggle is shown at once and then confirmed by
 * the server, and copying a caption also reports its use.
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
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltato.android.R;
import com.seltato.android.listeners.CaptionChangeListener;
import com.seltato.android.models.Caption;
import com.seltato.android.models.Category;
import com.seltato.android.models.MainTab;
import com.seltato.android.models.SubCategory;
import com.seltato.android.user_interface.BaseFragment;
import com.seltato.android.user_interface.activities.CaptionDetailActivity;
import com.seltato.android.user_interface.activities.LoginActivity;
import com.seltato.android.user_interface.adapters.recyclers.CaptionListAdapter;
import com.seltato.android.utilities.EndlessScrollListener;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.UiUtils;
import com.seltato.android.web_services.BaseResponse;
import com.seltato.android.web_services.RestHelper;
import com.seltato.android.web_services.responses.CaptionsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CaptionListFragment extends BaseFragment {
    @BindView(R.id.rcv_caption_list)
    RecyclerView rcvCaptionList;

    @BindView(R.id.swp_refresh)
    SwipeRefreshLayout swpRefresh;

    @BindView(R.id.img_no_data)
    ImageView imgNoData;

    @BindView(R.id.progress_loading)
    ProgressBar loadingProgressBar;

    private CaptionListAdapter adapter;

    /**
     * Filled from the fragment arguments in onCreateView. loadCaptions reads mainTab on both
     * branches, so the main tab argument is required.
     */
    private MainTab mainTab;
    private SubCategory subCategory;
    private Category category;

    /**
     * True when no sub-category argument was given; in that case category and subCategory are not
     * read by loadCaptions.
     */
    private boolean mainTabOnly;

    /**
     * Optional and may stay null. It is told only after the server confirms a favourite toggle.
     */
    private CaptionChangeListener changeListener;

    /**
     * Paging state. page is the last page loaded and starts at 1. loading blocks overlapping
     * requests. hasMore comes from the last successful response. A next-page load runs only when
     * loading is false and hasMore is true.
     */
    private int page = 1;
    private boolean loading = false;
    private boolean hasMore = false;
    /**
     * The most recent caption request, kept so that the next load can cancel it before starting
     * its own.
     */
    private Call<CaptionsResponse> captionsCall;

    /**
     * When non-null, onCreateView returns it as it is and skips inflation, binding and the first
     * load.
     */
    private View cachedView;

    public void setChangeListener(CaptionChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cachedView != null){
            return cachedView;
        }

        View view = inflater.inflate(R.layout.fragment_caption_list, container, false);

        ButterKnife.bind(this, view);

        setUpViews();

        // Each argument is read only if its key is present, so an absent key leaves the field
        // null.
        if (getArguments().containsKey("extra_key_main_tab")) {
            mainTab = getArguments().getParcelable("extra_key_main_tab");
        }

        if (getArguments().containsKey("extra_key_sub_category")) {
            subCategory = getArguments().getParcelable("extra_key_sub_category");
        }

        if (getArguments().containsKey("extra_key_category")) {
            category = getArguments().getParcelable("extra_key_category");
        }

        // Chooses the endpoint for every later load: the main-tab endpoint when there is no
        // sub-category, otherwise the sub-category endpoint.
        mainTabOnly = subCategory == null;

        // The first load is a refresh, so it asks for page 1 and shows the swipe spinner rather
        // than the bottom progress bar.
        loadCaptions(true);

        return view;
    }

    private void loadCaptions(final boolean refresh) {
        // The page counts only once it has loaded, so a failed page is asked for again.
        final int requestedPage = refresh ? 1 : page + 1;
        // Each load builds its own callback, which captures refresh and requestedPage. A late
        // response is therefore handled by the rules of the load that sent it.
        Callback<CaptionsResponse> callback = new Callback<CaptionsResponse>() {
            @Override
            public void onResponse(Call<CaptionsResponse> call, Response<CaptionsResponse> response) {
                // Cleared before the isAdded check, so a response that arrives after detach does
                // not leave later loads blocked.
                loading = false;
                // Once the fragment is detached, views and toasts are not touched.
                if (isAdded()) {
                    swpRefresh.setRefreshing(false);
                    loadingProgressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // HTTP success and the body's own success flag are checked separately. A
                        // 2xx response whose body reports failure shows the server message
                        // instead.
                        if (response.body().isSuccess()) {
                            hasMore = response.body().hasMore();
                            // The page advances only here. For example, with page 3 loaded the
                            // next load requests 4, and page becomes 4 only when that succeeds; on
                            // failure it stays 3, and the next scroll asks for 4 again.
                            page = requestedPage;
                            // The old rows are cleared only once the new page 1 has arrived, so a
                            // failed refresh keeps the list that is already shown.
                            if (refresh)
                                adapter.clearCaptions();
                            adapter.addCaptions(response.body().getCaptions());
                        } else {
                            // Errors are shown as toasts only for refreshes. A failed next-page
                            // load is silent and is retried on a later scroll.
                            if (refresh)
                                showToast(response.body().getMessage());
                        }
                    } else {
                        if (refresh)
                            showToastResId(R.string.ws_failure);
                    }
                }
            }

            @Override
            public void onFailure(Call<CaptionsResponse> call, Throwable t) {
                // A call cancelled by a newer refresh leaves the state to that refresh.
                if (call.isCanceled())
                    return;
                // Reached only for calls that were not cancelled, so the cancelled path above
                // leaves loading as the newer request set it.
                loading = false;
                if (isAdded()) {
                    swpRefresh.setRefreshing(false);
                    loadingProgressBar.setVisibility(View.GONE);
                    if (refresh)
                        showToastResId(R.string.ws_failure);
                }
            }
        };

        // A refresh shows the swipe spinner; a next-page load shows the bottom progress bar. Each
        // callback hides both.
        if (refresh) {
            swpRefresh.setRefreshing(true);
        } else {
            loadingProgressBar.setVisibility(View.VISIBLE);
        }

        // Set before the request is sent, so the scroll listener will not start a second load
        // while this one is pending.
        loading = true;

        // A refresh replaces a next-page load still in flight, so no older page lands after it.
        if (captionsCall != null)
            captionsCall.cancel();
        // Both endpoints take the main tab id and requestedPage; the sub-category endpoint also
        // takes the category and sub-category ids.
        if (mainTabOnly) {
            captionsCall = RestHelper.getCaptionsForMainTab(mainTab.getApp_main_tab_id(), requestedPage);
        } else {
            captionsCall = RestHelper.getCaptionsForSubCategory(mainTab.getApp_main_tab_id(), category.getCategory_id(), subCategory.getSub_category_id(), requestedPage);
        }
        captionsCall.enqueue(callback);
    }

    /**
     * Must run before the first loadCaptions, because that method's callback writes to the adapter
     * and to swpRefresh.
     */
    private void setUpViews() {
        adapter = new CaptionListAdapter(getBaseActivity()) {
            @Override
            protected void onItemClick(int position, Caption caption) {
                super.onItemClick(position, caption);

                Bundle extras = new Bundle();
                extras.putParcelable("extra_key_caption", caption);
                UiUtils.startActivity(getBaseActivity(), CaptionDetailActivity.class, false, extras);
            }

            @Override
            protected void onFavoriteClick(int position, Caption caption) {
                super.onFavoriteClick(position, caption);

                onFavouriteClicked(position, caption);
            }

            @Override
            protected void onClipboardClick(int position, Caption caption) {
                super.onClipboardClick(position, caption);

                onCaptionUsed(caption);
            }
        };

        rcvCaptionList.setAdapter(adapter);

        swpRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCaptions(true);
            }
        });

        // The listener can fire many times while scrolling. The guard below lets through only one
        // load at a time, and only when the last successful response reported more pages.
        rcvCaptionList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            protected void onLoadMore() {
                super.onLoadMore();

                // hasMore starts false, so no next-page load can run before the first page has
                // loaded successfully.
                if (!loading && hasMore) {
                    loadCaptions(false);
                }
            }
        });

        onViewsReady();
    }

    /**
     * Empty here. It is called at the end of setUpViews, after the adapter and listeners exist,
     * and being public and non-final it can be overridden.
     */
    public void onViewsReady() {

    }

    /**
     * A guest gets a dialog that leads to login. For any other user the row is flipped at once,
     * and the server reply then either commits the flip or puts the original caption back. For
     * example, a caption with "N" shows as "Y" right away. On success the original is set to "Y"
     * and the listener is told; on any error the original, still "N", is put back into the row.
     */
    private void onFavouriteClicked(final int position, final Caption caption) {
        if (SessionManager.loadUser().isGuest()) {
            UiUtils.showAlertDialog(getBaseActivity(), getString(R.string.login_to_use_this_feature), getString(R.string.login), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UiUtils.startActivity(getBaseActivity(), LoginActivity.class, false, null);
                }
            });
        } else {
            RestHelper.switchFavourite(caption).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (isAdded()) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                // The favourite flag is kept as the strings "Y" and "N" and is
                                // flipped according to isFavourite.
                                caption.setIs_favourite(caption.isFavourite() ? "N" : "Y");
                                adapter.replaceCaption(position, caption);

                                if (changeListener != null)
                                    changeListener.updateCaption(caption);
                            } else {
                                // Every error path puts the unflipped original back into the row,
                                // which undoes the change that was shown early.
                                adapter.replaceCaption(position, caption);
                                showToast(response.body().getMessage());
                            }
                        } else {
                            adapter.replaceCaption(position, caption);
                            showToastResId(R.string.ws_failure);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    if (isAdded()) {
                        adapter.replaceCaption(position, caption);
                        showToastResId(R.string.ws_failure);
                    }
                }
            });

            // The early flip is made on a new Caption built from the original, not on the original
            // itself, so the callbacks above still hold the pre-toggle state.
            Caption changedCaption = new Caption(caption);
            changedCaption.setIs_favourite(caption.isFavourite() ? "N" : "Y");
            adapter.replaceCaption(position, changedCaption);
        }
    }

    /**
     * The title is copied before the request is sent, and both callbacks ignore the result, so
     * copying never waits on or depends on the network.
     */
    private void onCaptionUsed(Caption caption) {
        UiUtils.copyToClipboard(caption.getTitle());

        RestHelper.useCaption(caption).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Lets another screen push a changed caption into this list, for example after a favourite
     * toggle made elsewhere.
     */
    public void updateCaption(Caption caption) {
        adapter.updateCaption(caption);
    }
}
