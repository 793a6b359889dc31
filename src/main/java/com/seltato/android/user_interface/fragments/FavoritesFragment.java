/*
 * Shows the user's favourite captions in a list with pull-to-refresh. The full list is reloaded on
 * every onCreateView and on every swipe. Unlike the paged caption list, unfavouriting waits for
 * the server, then removes the row and reports the change to changeListener. onCaptionChanged lets
 * a change made on another screen add or remove a row here. Copying a caption first reports its
 * use and copies the title once that request finishes.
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
import com.seltato.android.listeners.CaptionChangeListener;
import com.seltato.android.models.Caption;
import com.seltato.android.user_interface.BaseFragment;
import com.seltato.android.user_interface.activities.CaptionDetailActivity;
import com.seltato.android.user_interface.activities.LoginActivity;
import com.seltato.android.user_interface.adapters.recyclers.CaptionListAdapter;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.UiUtils;
import com.seltato.android.web_services.BaseResponse;
import com.seltato.android.web_services.RestHelper;
import com.seltato.android.web_services.responses.CaptionsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoritesFragment extends BaseFragment {
    @BindView(R.id.rcv_caption_list)
    RecyclerView rcvCaptionList;

    @BindView(R.id.swp_refresh)
    SwipeRefreshLayout swpRefresh;

    @BindView(R.id.img_no_data)
    ImageView imgNoData;

    private CaptionListAdapter adapter;

    /**
     * Optional and may stay null. It is told about a caption only after the server confirms it is
     * no longer a favourite.
     */
    private CaptionChangeListener changeListener;

    public void setChangeListener(CaptionChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no cached view here, so every onCreateView inflates a new view and loads the
        // favourites again.
        View view = inflater.inflate(R.layout.fragment_caption_list, container, false);

        ButterKnife.bind(this, view);

        setUpViews();

        loadFavourites();

        // Called after the load has started and before the view is returned, so an override runs
        // while the request is still pending.
        onViewsReady();

        return view;
    }

    private void loadFavourites() {
        swpRefresh.setRefreshing(true);

        RestHelper.getFavourites().enqueue(new Callback<CaptionsResponse>() {
            @Override
            public void onResponse(Call<CaptionsResponse> call, Response<CaptionsResponse> response) {
                swpRefresh.setRefreshing(false);

                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // Clear and add happen only on a body-level success, so an error keeps the
                        // current rows.
                        adapter.clearCaptions();
                        adapter.addCaptions(response.body().getCaptions());
                    } else {
                        showToast(response.body().getMessage());
                    }
                } else {
                    showToastResId(R.string.ws_failure);
                }
            }

            @Override
            public void onFailure(Call<CaptionsResponse> call, Throwable t) {
                swpRefresh.setRefreshing(false);
                showToastResId(R.string.ws_failure);
            }
        });
    }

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
                loadFavourites();
            }
        });
    }

    public void onViewsReady() {

    }

    /**
     * A guest gets a login dialog. For any other user, the row stays unchanged until the server
     * answers; on success it is removed, and on error a toast is shown and the row is left in
     * place.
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
            setLoading(false);

            RestHelper.switchFavourite(caption).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    hideLoadingIfAttached();

                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            // The rows come from the favourites load or from onCaptionChanged,
                            // which adds only favourites. A confirmed toggle therefore sets "N"
                            // directly instead of flipping the flag.
                            caption.setIs_favourite("N");

                            // The listener is told before the row is removed and receives the
                            // caption already marked "N", so another screen can drop its favourite
                            // mark.
                            if (changeListener != null)
                                changeListener.updateCaption(caption);

                            adapter.removeCaption(caption);
                        } else {
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToastResId(R.string.ws_failure);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    hideLoadingIfAttached();
                    showToastResId(R.string.ws_failure);
                }
            });
        }
    }

    /**
     * The title is copied in both callbacks, after the use request has finished, so the copy
     * happens whether or not the report succeeds.
     */
    private void onCaptionUsed(final Caption caption) {
        setLoading(false);

        RestHelper.useCaption(caption).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideLoadingIfAttached();

                UiUtils.copyToClipboard(caption.getTitle());
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideLoadingIfAttached();

                UiUtils.copyToClipboard(caption.getTitle());
            }
        });
    }

    /**
     * Adds the caption if it is now a favourite and removes it otherwise, keeping this list in
     * step with toggles made on another screen.
     */
    public void onCaptionChanged(Caption caption) {
        if (caption.isFavourite()) {
            adapter.addCaption(caption);
        } else {
            adapter.removeCaption(caption);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
