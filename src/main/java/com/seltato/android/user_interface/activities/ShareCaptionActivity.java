/*
 * Shows a caption image already saved at a file path and offers to share it or confirm its
 * download. The path and caption arrive as intent extras, and without a valid path the screen
 * closes at once. Both buttons log the action against the caption through AppUtils.
 */
package com.seltato.android.user_interface.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltato.android.R;
import com.seltato.android.models.Caption;
import com.seltato.android.user_interface.BaseActivity;
import com.seltato.android.utilities.AppUtils;
import com.seltato.android.utilities.StringValidator;
import com.seltato.android.utilities.UiUtils;

public class ShareCaptionActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.fab_share)
    FloatingActionButton fabShare;
    @BindView(R.id.fab_download)
    FloatingActionButton fabDownload;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Local path of the image, set once from the intent and used by both buttons.
     */
    private String filePath;
    private Caption caption;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_caption);
        ButterKnife.bind(this);

        setupToolbar(toolbar , getString(R.string.share));

        filePath = getIntent().getStringExtra("extra_key_file_path");
        // The caption is not checked; it only feeds the two logging calls.
        caption = getIntent().getParcelableExtra("extra_key_caption");

        // Returning early skips setImageURI, so no image load is attempted for an invalid path.
        if (!StringValidator.isValid(filePath)){
            finish();
            return;
        }

        image.setImageURI(Uri.parse(filePath));
    }

    @OnClick({R.id.fab_share, R.id.fab_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_share:
                UiUtils.shareImage(getSelf() , filePath);
                AppUtils.logCaptionShare(caption);
                break;
            case R.id.fab_download:
                // Nothing is written here: the image already sits at filePath, so this button only
                // tells the user where it is and logs the event.
                showToast(getString(R.string.image_has_been_downloaded_to_x, filePath));
                AppUtils.logDownload(caption);
                break;
        }
    }
}
