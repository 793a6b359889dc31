/*
 * Lets a user restyle a caption passed under "extra_key_caption" and save it as an image. Tool
 * buttons cycle background colour, background image and font through SeltaTo's lists, pick a text
 * colour, resize text with a seek bar, or replace the caption with a random one from the server,
 * with interstitials shown by tap counts. Saving needs a logged-in user and storage permission;
 * once granted, the caption frame is rendered to a bitmap, written to a file and handed with the
 * caption to ShareCaptionActivity. A guest who logs in from the save prompt returns through
 * onActivityResult with code 13, which retries the save.
 */
package com.seltato.android.user_interface.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltato.android.SeltaTo;
import com.seltato.android.R;
import com.seltato.android.models.Caption;
import com.seltato.android.user_interface.BaseActivity;
import com.seltato.android.utilities.AppUtils;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.UiUtils;
import com.seltato.android.web_services.RestHelper;
import com.seltato.android.web_services.responses.CaptionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;

public class CaptionEditorActivity extends BaseActivity {

	@BindView(R.id.img_back) ImageView imgBack;
	@BindView(R.id.lyt_caption_image) FrameLayout lytCaptionImage;
	@BindView(R.id.img_caption_background) ImageView imgCaptionBackground;
	@BindView(R.id.edt_caption) AppCompatEditText edtCaption;
	@BindView(R.id.img_font_size) ImageView imgFontSize;
	@BindView(R.id.img_font) ImageView imgFont;
	@BindView(R.id.img_text_color) ImageView imgTextColor;
	@BindView(R.id.img_gradient) ImageView imgGradient;
	@BindView(R.id.img_color_palette) ImageView imgColorPalette;
	@BindView(R.id.img_save) ImageView imgSave;
	@BindView(R.id.seek_bar_text_size) AppCompatSeekBar seekBarTextSize;

	Caption caption;
	com.b.a.PermissionRequest permissionRequest;
	/**
	 * Each index is read then incremented and reduced modulo its list's size, so the first call
	 * picks element 0; with a list of 5, successive calls pick 0, 1, 2, 3, 4, 0.
	 */
	int colorIndex = 0;
	int fontIndex = 0;
	int backgroundIndex = 0;
	int operationCount = 0;
	int randomCount = 0;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caption_editor);
		ButterKnife.bind(this);
		caption = getIntent().getParcelableExtra("extra_key_caption");
		// Without a caption there is nothing to edit, so the activity closes before setupEditor
		// touches it.
		if (caption == null) {
			finish();
			return;
		}
		setupEditor();
	}

	private void setupEditor() {
		// Called once here so the editor opens with the first colour and background (index 0)
		// already applied.
		cycleColor();
		cycleBackgroundImage();
		edtCaption.setText(caption.getTitle());
		seekBarTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seek_bar, int progress, boolean input) {
				// Progress maps to text size offset by 10: progress 0 gives 10sp, progress 30
				// gives 40sp.
				edtCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress + 10);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seek_bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seek_bar) {
			}
		});

		setupPermissions();
		UiUtils.loadInterstitial(getSelf());
	}

	private void setupPermissions() {
		// Only built here; the request is made from the save button, and the RESULT_GRANTED branch
		// does the actual save.
		permissionRequest = new com.b.a.PermissionRequest(getSelf(),
												   new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE,
																 Manifest.permission.READ_EXTERNAL_STORAGE }) {
			@Override protected void onResult(int request, Result result) {
				switch (result) {
				case RESULT_GRANTED:
					// Hide the cursor so it is not captured in the saved image.
					edtCaption.setCursorVisible(false);
					// Renders lytCaptionImage, the frame holding background and text, to a bitmap;
					// when the returned file is null nothing is opened and no message is shown.
					File saved_image = AppUtils.saveBitmap(UiUtils.getViewBitmap(lytCaptionImage));
					if (saved_image != null) {
						Bundle bundle = new Bundle();
						bundle.putString("extra_key_file_path", saved_image.getAbsolutePath());
						bundle.putParcelable("extra_key_caption", caption);
						UiUtils.startActivity(getSelf(), ShareCaptionActivity.class, false, bundle);
					}
					// Restored whether or not the save produced a file.
					edtCaption.setCursorVisible(true);
					break;
				case RESULT_DENIED:
					showToast(getString(R.string.x_permission_required, getString(R.string.storage_permissions)));
					break;
				default:
					break;
				}
			}
		};
	}

	private void cycleColor() {
		imgCaptionBackground.setBackgroundColor(
				android.support.v4.content.ContextCompat.getColor(getSelf(), SeltaTo.getColors().get(colorIndex++ % SeltaTo.getColors().size())));
	}

	private void cycleBackgroundImage() {
		imgCaptionBackground.setImageResource(SeltaTo.getBackgrounds().get(backgroundIndex++ % SeltaTo.getBackgrounds().size()));
	}

	private void cycleFont() {
		Typeface font = android.support.v4.content.res.ResourcesCompat.getFont(getSelf(),
				SeltaTo.getFonts().get(fontIndex++ % SeltaTo.getFonts().size()));
		edtCaption.setTypeface(font);
	}

	@OnClick({ R.id.img_font, R.id.img_font_size, R.id.img_text_color, R.id.img_gradient, R.id.img_random,
			   R.id.img_color_palette }) public void onOperationClicked(View view) {

		// Every tool tap hides the size seek bar first; img_font_size then shows it again.
		seekBarTextSize.setVisibility(View.GONE);
		maybeShowInterstitial(view);

		switch (view.getId()) {

		case R.id.img_font:
			cycleFont();
			break;

		case R.id.img_font_size:
			seekBarTextSize.setVisibility(View.VISIBLE);
			break;

		case R.id.img_text_color:
			// The picker starts at red_600 each time rather than at the current text colour; only
			// the positive button applies a colour.
			com.flask.colorpicker.builder.ColorPickerDialogBuilder.with(getSelf()).setTitle(getString(R.string.choose_text_color)).initialColor(android.support.v4.content.ContextCompat.getColor(getSelf(), R.color.red_600))
					.wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.CIRCLE).density(12).setPositiveButton(
					getString(R.string.ok), new com.flask.colorpicker.builder.ColorPickerClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
							edtCaption.setTextColor(selectedColor);
						}
					})
					.build().show();
			break;

		case R.id.img_random:
			loadRandomCaption();
			break;

		case R.id.img_color_palette:
			cycleColor();
			break;

		case R.id.img_gradient:
			cycleBackgroundImage();
			break;
		}

	}

	/**
	 * The two taps are counted separately. Every 7th random tap calls showInterstitial, as does
	 * every 4th tap on any other tool (counts 4, 8, 12...).
	 */
	private void maybeShowInterstitial(View view) {
		if (view.getId() == R.id.img_random) {
			randomCount++;

			if (randomCount % 7 == 0) {
				UiUtils.showInterstitial(getSelf());
			}
		} else {
			operationCount++;

			if (operationCount % 4 == 0) {
				UiUtils.showInterstitial(getSelf());
			}
		}
	}

	private void loadRandomCaption() {
		Callback<CaptionResponse> callback = new Callback<CaptionResponse>() {
			@Override public void onResponse(Call<CaptionResponse> call, Response<CaptionResponse> response) {
				hideLoading();
				if (response.isSuccessful()) {
					if (response.body().isSuccess()) {
						// Replaces the caption field itself, so a later save passes the random
						// caption to ShareCaptionActivity; on failure the current caption stays.
						caption = response.body().getCaption();
						edtCaption.setText(caption.getTitle());
					} else {
						showToast(response.body().getMessage());
					}
				} else {
					showToastResId(R.string.ws_failure);
				}
			}

			@Override public void onFailure(Call<CaptionResponse> call, Throwable t) {
				hideLoading();
				showToastResId(R.string.ws_failure);
			}
		};

		// Loading is shown before enqueueing; both callback paths hide it first.
		setLoading(false);
		RestHelper.getRandomCaption().enqueue(callback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 13: login started from the save action; retry saving after a successful login.
		if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
			// Re-enters the save branch as if imgSave had been tapped.
			onViewClicked(imgSave);
		}
	}

	@OnClick({ R.id.img_back, R.id.img_save, R.id.lyt_caption_image }) public void onViewClicked(View view) {

		// Also hidden for back, save and taps on the caption frame; the frame id has no case, so
		// tapping it only hides the bar.
		seekBarTextSize.setVisibility(View.GONE);

		switch (view.getId()) {

		case R.id.img_back:
			finish();
			break;

		case R.id.img_save:
			if (SessionManager.loadUser().isGuest()) {
				UiUtils.showAlertDialog(getSelf(), getString(R.string.login_to_use_this_feature),
										getString(R.string.login), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Started for result with code 13 so onActivityResult can resume
								// the save.
								UiUtils.startActivityForResult(CaptionEditorActivity.this,
															   LoginActivity.class, 13, null);
							}
						});
			} else {
				permissionRequest.request();
			}

			break;
		}
	}
}
