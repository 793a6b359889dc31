/*
 * Shows one caption passed in the intent under "extra_key_caption": its title, favourite heart and
 * hashtags, plus a list of captions fetched by RestHelper.viewCaption. Header buttons and list
 * rows share toggleFavourite and copyCaption, with position -1 marking the header caption. Tapping
 * a row opens another instance of this activity for that caption, and the edit button opens
 * CaptionEditorActivity with the same parcel. Guests are offered LoginActivity instead of toggling
 * favourites, and interstitials are loaded during setup and shown after header favourite and copy
 * taps.
 */
package com.seltato.android.user_interface.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltato.android.R;
import com.seltato.android.models.Caption;
import com.seltato.android.user_interface.BaseActivity;
import com.seltato.android.user_interface.adapters.recyclers.CaptionListAdapter;
import com.seltato.android.user_interface.adapters.recyclers.HashTagAdapter;
import com.seltato.android.utilities.AppUtils;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.UiUtils;
import com.seltato.android.web_services.BaseResponse;
import com.seltato.android.web_services.RestHelper;
import com.seltato.android.web_services.responses.CaptionsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CaptionDetailActivity extends BaseActivity {

	@BindView(R.id.txt_title) TextView txtTitle;
	@BindView(R.id.img_favorite_status) ImageView imgFavoriteStatus;
	@BindView(R.id.img_clipboard) ImageView imgClipboard;
	@BindView(R.id.img_edit) ImageView imgEdit;
	@BindView(R.id.img_share) ImageView imgShare;
	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.img_no_data) ImageView imgNoData;
	@BindView(R.id.rcv_caption_list) RecyclerView rcvCaptionList;
	@BindView(R.id.rcv_hash_tag) RecyclerView rcvHashTag;

	private CaptionListAdapter captionAdapter;
	private HashTagAdapter hashTagAdapter;
	private Caption caption;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caption_detail);
		ButterKnife.bind(this);

		// The extra is required: loadCaption dereferences it without a null check.
		caption = getIntent().getParcelableExtra("extra_key_caption");

		setupCaptionList();
		loadCaption();
	}

	private void setupCaptionList() {
		setupToolbar(toolbar, "");

		rcvCaptionList.setNestedScrollingEnabled(false);

		hashTagAdapter = new HashTagAdapter(getSelf());
		rcvHashTag.setAdapter(hashTagAdapter);

		// The anonymous adapter subclass routes row events back into this activity; each override
		// calls super first, then acts on that row's caption.
		captionAdapter = new CaptionListAdapter(getSelf()) {
			@Override protected void onItemClick(int position, Caption caption) {
				super.onItemClick(position, caption);

				Bundle bundle = new Bundle();
				bundle.putParcelable("extra_key_caption", caption);
				UiUtils.startActivity(getSelf(), CaptionDetailActivity.class, false, bundle);
			}

			@Override protected void onFavoriteClick(int position, Caption caption) {
				super.onFavoriteClick(position, caption);
				toggleFavourite(position, caption);
			}

			@Override protected void onClipboardClick(int position, Caption caption) {
				super.onClipboardClick(position, caption);
				copyCaption(caption);
			}
		};
		rcvCaptionList.setAdapter(captionAdapter);
		UiUtils.loadInterstitial(getSelf());
	}

	private void loadCaption() {
		txtTitle.setText(caption.getTitle());
		imgFavoriteStatus
				.setImageResource(caption.isFavourite() ? R.drawable.vector_heart_true : R.drawable.vector_heart_false);

		hashTagAdapter.addTags(caption.getHashtag());

		// Hashtags come from the parcel immediately; the related list arrives asynchronously and
		// only a successful HTTP response whose body reports success adds to it, otherwise the
		// list stays as it was.
		RestHelper.viewCaption(caption).enqueue(new Callback<CaptionsResponse>() {
			@Override public void onResponse(Call<CaptionsResponse> call, Response<CaptionsResponse> response) {
				if (response.isSuccessful() && response.body().isSuccess()) {
					captionAdapter.addCaptions(response.body().getCaptions());
				}
			}

			@Override public void onFailure(Call<CaptionsResponse> call, Throwable t) {

			}
		});

		setupPlaceholder();
	}

	private void setupPlaceholder() {

	}

	@OnClick({ R.id.img_favorite_status, R.id.img_edit, R.id.img_share, R.id.img_clipboard }) public void onViewClicked(
			View view) {
		switch (view.getId()) {
		case R.id.img_favorite_status:
			// -1 tells toggleFavourite to update the header heart rather than a list row.
			toggleFavourite(-1, caption);
			UiUtils.showInterstitial(getSelf());
			break;

		case R.id.img_edit:
			Bundle bundle = new Bundle();
			bundle.putParcelable("extra_key_caption", caption);
			UiUtils.startActivity(getSelf(), CaptionEditorActivity.class, false, bundle);

			break;

		case R.id.img_share:
			// The shared text is the caption title followed by the share_text string filled with
			// the app name and store URL.
			UiUtils.shareText(getSelf(),
							  caption.getTitle() + getString(R.string.share_text, getString(R.string.app_name),
															 AppUtils.getAppStoreUrl()));
			AppUtils.logCaptionShare(caption);
			break;

		case R.id.img_clipboard:
			copyCaption(caption);
			UiUtils.showInterstitial(getSelf());
			break;
		}
	}

	/**
	 * Toggles the favourite state; a position of -1 means the caption shown in the header.
	 */
	private void toggleFavourite(int position, Caption caption) {
		// Guests get an alert whose button opens LoginActivity; no favourite request is made for
		// them.
		if (SessionManager.loadUser().isGuest()) {
			UiUtils.showAlertDialog(getSelf(), getString(R.string.login_to_use_this_feature), getString(R.string.login),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											UiUtils.startActivity(getSelf(), LoginActivity.class, false, null);
										}
									});
		} else {
			// Non-cancelable loading dialog; both callback paths call hideLoading before anything
			// else.
			setLoading(false);
			RestHelper.switchFavourite(caption).enqueue(new Callback<BaseResponse>() {
				@Override public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
					hideLoading();
					if (response.isSuccessful()) {
						if (response.body().isSuccess()) {
							// The server confirmed the switch, so the local flag flips between "Y"
							// and "N" to match; that same Caption object is then pushed to the row
							// or reflected in the header.
							caption.setIs_favourite(caption.isFavourite() ? "N" : "Y");
							if (position != -1) {
								captionAdapter.replaceCaption(position, caption);
							} else {
								// Reads the activity's caption field, which is the same object as
								// the parameter when position is -1, so it already holds the
								// flipped flag.
								imgFavoriteStatus.setImageResource(
										CaptionDetailActivity.this.caption.isFavourite() ? R.drawable.vector_heart_true
												: R.drawable.vector_heart_false);
							}
						} else {
							// An HTTP success with a failure body shows the server's message;
							// transport or HTTP errors show ws_failure.
							showToast(response.body().getMessage());
						}
					} else {
						showToastResId(R.string.ws_failure);
					}
				}

				@Override public void onFailure(Call<BaseResponse> call, Throwable t) {
					hideLoading();
					showToastResId(R.string.ws_failure);
				}
			});
		}
	}

	private void copyCaption(Caption caption) {
		// Copies locally first, then reports the use to the server without waiting for or acting
		// on the reply.
		UiUtils.copyToClipboard(caption.getTitle());
		RestHelper.useCaption(caption).enqueue(new Callback<BaseResponse>() {
			@Override public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

			}

			@Override public void onFailure(Call<BaseResponse> call, Throwable t) {

			}
		});
	}
}
