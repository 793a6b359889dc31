/*
 * Searches captions by the text in an autocomplete field, with server suggestions while typing,
 * paged results in a list, pull to refresh and per-caption actions. Typing requests suggestions,
 * and clearing the field cancels them and empties the list; a search action, a picked suggestion
 * or a refresh starts a first-page search, and scrolling near the end asks for the next page. The
 * fields loading, hasMore, page and searchCall are shared between those triggers and the response
 * callbacks. setupListeners must run before anything touches adapter, which it creates.
 */
package com.seltato.android.user_interface.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltato.android.R;
import com.seltato.android.listeners.CaptionChangeListener;
import com.seltato.android.models.Caption;
import com.seltato.android.user_interface.BaseFragment;
import com.seltato.android.user_interface.activities.CaptionDetailActivity;
import com.seltato.android.user_interface.activities.LoginActivity;
import com.seltato.android.user_interface.adapters.recyclers.CaptionListAdapter;
import com.seltato.android.utilities.AppUtils;
import com.seltato.android.utilities.EndlessScrollListener;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.StringValidator;
import com.seltato.android.utilities.UiUtils;
import com.seltato.android.web_services.BaseResponse;
import com.seltato.android.web_services.RestHelper;
import com.seltato.android.web_services.responses.CaptionsResponse;
import com.seltato.android.web_services.responses.SearchSuggestionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * SearchFragment loads and displays captions when searched for
 * <ul>
 * <li>Allows multiple search of captions</li>
 * <li>Manages paging and active search collection</li>
 * <li>Manages caption list actions and callbacks </li>
 * </ul>
 * <br>
 */

public class SearchFragment extends BaseFragment {

    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.rcv_caption_list)
    RecyclerView rcvCaptionList;
    @BindView(R.id.swp_refresh)
    SwipeRefreshLayout swpRefresh;
    @BindView(R.id.edt_search)
    AutoCompleteTextView edtSearch;

    /**
     * loading stops overlapping page requests. hasMore comes from the last successful response.
     * page starts at 1 and goes back to 1 once a fresh search has loaded.
     */
    private CaptionChangeListener listener;
    private boolean loading;
    private boolean hasMore;
    private int page = 1;
    private CaptionListAdapter adapter;
    /**
     * Kept so a new search action can cancel a request still running.
     */
    private Call<CaptionsResponse> searchCall;
    /**
     * Kept so each new keystroke can cancel the previous suggestion request.
     */
    private Call<SearchSuggestionResponse> suggestionCall;

    public void setListener(CaptionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        setupListeners();
        initData();
        return view;
    }

    /**
     * With reset true, the old results are cleared only after a successful response arrives, so a
     * failed refresh leaves the list in place. With reset false, the next page is asked for, for
     * example 2 after 1, and page advances only once it has loaded.
     */
    private void search(final boolean reset) {
        // requestedPage is fixed when the call is made, so the callback stores the page that was
        // actually loaded even if page changed meanwhile.
        final int requestedPage = reset ? 1 : page + 1;
        Callback<CaptionsResponse> callback = new Callback<CaptionsResponse>() {
            @Override
            public void onResponse(Call<CaptionsResponse> call, Response<CaptionsResponse> response) {
                // loading is cleared before the isAdded check so a response arriving after the
                // fragment left does not block later loads.
                loading = false;
                // Views are only touched while the fragment is attached.
                if (isAdded()) {
                    swpRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            // hasMore and page change only on a success flag, so a failed page can
                            // be retried by scrolling again.
                            hasMore = response.body().hasMore();
                            page = requestedPage;
                            if (reset) {
                                adapter.clearCaptions();
                            }
                            adapter.addCaptions(response.body().getCaptions());
                            // The logged event is the field's current text, which may differ from
                            // the text the request was sent with if the user typed meanwhile.
                            AppUtils.logEvent(edtSearch.getText().toString());
                        } else {
                            showToast(response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CaptionsResponse> call, Throwable t) {
                loading = false;
                swpRefresh.setRefreshing(false);
            }
        };

        // The spinner and the loading flag are both set before the request goes out, so onLoadMore
        // sees loading as true for its whole duration.
        swpRefresh.setRefreshing(true);
        loading = true;
        searchCall = RestHelper.searchCaptions(edtSearch.getText().toString().trim(), requestedPage);
        searchCall.enqueue(callback);
    }

    private void requestSuggestions() {
        //cancel any previous call
        if (suggestionCall != null) {
            // Only a call that has been enqueued is cancelled, so an older request does not keep
            // running alongside the new one.
            if (suggestionCall.isExecuted()) {
                suggestionCall.cancel();
            }
        }

        Callback<SearchSuggestionResponse> callback = new Callback<SearchSuggestionResponse>() {
            @Override
            public void onResponse(Call<SearchSuggestionResponse> call, Response<SearchSuggestionResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        ArrayList<String> suggestions = response.body().getSuggestions();
                        showSuggestions(suggestions);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchSuggestionResponse> call, Throwable t) {

            }
        };
        suggestionCall = RestHelper.getSearchSuggestion(edtSearch.getText().toString());
        suggestionCall.enqueue(callback);
    }

    private void showSuggestions(ArrayList<String> suggestions) {
        // A new ArrayAdapter is set for each reply, replacing the previous list, and the
        // autocomplete field filters it against the typed text.
        ArrayAdapter<String> suggestionAdapter = new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_dropdown_item_1line, suggestions);
        edtSearch.setAdapter(suggestionAdapter);
    }

    private void setupListeners() {
        edtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion fills the field with it first, so the search uses the
                // chosen text.
                search(true);
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit with text left triggers a suggestion request; an empty field cancels
                // any pending one and empties the result list.
                if (s.length() > 0) {
                    requestSuggestions();
                } else if (s.length() == 0) {
                    if (suggestionCall != null) {
                        if (suggestionCall.isExecuted()) {
                            suggestionCall.cancel();
                        }
                    }
                    // This uses adapter, which is assigned later in this method; typing can only
                    // happen after setupListeners returns, so it is set by then.
                    adapter.clearCaptions();
                }
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for others leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideKeyboard(getBaseActivity());
                    // A search still in flight is cancelled before a new first-page search starts,
                    // even when the new text turns out to be invalid.
                    if (searchCall != null) {
                        if (searchCall.isExecuted()) {
                            searchCall.cancel();
                        }
                    }
                    if (StringValidator.isValid(edtSearch.getText().toString())) {
                        search(true);
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

        adapter = new CaptionListAdapter(getBaseActivity()) {
            @Override
            protected void onItemClick(int position, Caption caption) {
                super.onItemClick(position, caption);
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_key_caption", caption);
                UiUtils.startActivity(getBaseActivity(), CaptionDetailActivity.class, false, bundle);
            }

            @Override
            protected void onFavoriteClick(int position, Caption caption) {
                super.onFavoriteClick(position, caption);
                toggleFavourite(position, caption);
            }

            @Override
            protected void onClipboardClick(int position, Caption caption) {
                super.onClipboardClick(position, caption);
                useCaption(caption);
            }
        };
        rcvCaptionList.setAdapter(adapter);
        rcvCaptionList.addOnScrollListener(new EndlessScrollListener() {
            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                // Scrolling fires often, so both checks are needed: without loading, one scroll
                // could request the same next page twice.
                if (!loading && hasMore) {
                    search(false);
                }
            }
        });
        swpRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 with the current field text.
                search(true);
            }
        });
    }

    private void toggleFavourite(final int position, final Caption caption) {
        // Guests get a login prompt instead of a request, and the list is left as it was.
        if (SessionManager.loadUser().isGuest()) {
            UiUtils.showAlertDialog(getBaseActivity(), getString(R.string.login_to_use_this_feature), getString(R.string.login), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UiUtils.startActivity(getBaseActivity(), LoginActivity.class, false, null);
                }
            });
        } else {
            // On success the original caption is flipped and put back at position, and the
            // listener is told; on a failed body, HTTP error or transport error the unchanged
            // original is put back, undoing the early change below. For example, a caption with
            // flag N shows as Y at once and returns to N if the request fails.
            RestHelper.switchFavourite(caption).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Replies after the fragment is detached are dropped, so neither the list nor
                    // the listener changes.
                    if (isAdded()) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                caption.setIs_favourite(caption.isFavourite() ? "N" : "Y");
                                adapter.replaceCaption(position, caption);
                                if (listener != null) {
                                    listener.updateCaption(caption);
                                }
                            } else {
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
            // The request is already enqueued; this copy with the flag flipped shows the change at
            // once, while caption itself keeps the old state for the callbacks.
            Caption updatedCaption = new Caption(caption);
            updatedCaption.setIs_favourite(caption.isFavourite() ? "N" : "Y");
            adapter.replaceCaption(position, updatedCaption);
        }
    }

    private void useCaption(Caption caption) {
        // The title goes to the clipboard at once; the server call that records the use has its
        // result ignored.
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
     * adapter is created in onCreateView, so calling this earlier has no adapter to update.
     */
    public void updateCaption(Caption caption) {
        adapter.updateCaption(caption);
    }

    public void initData(){
    }

}
