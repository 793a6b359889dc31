/*
 * Drives ShareCaptionActivity with a bitmap saved through AppUtils.saveBitmap. It checks the shown
 * image, the share and download buttons, and the analytics lines they log.
 */
package com.seltato.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.seltato.android.models.Caption;
import com.seltato.android.user_interface.activities.ShareCaptionActivity;
import com.seltato.android.utilities.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShareTest extends ScreenTest {

    // The saved image is shown, shared through an ACTION_SEND chooser, and its place reported; no path closes.
    @Test
    public void shareShowsSharesAndReportsTheImage() throws Exception {
        signIn("F");
        Caption caption = search("seashells", 1).get(0);
        // The width of 40 is checked on the displayed drawable, which shows the activity loaded
        // this file.
        File file = AppUtils.saveBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        ShareCaptionActivity share = open(ShareCaptionActivity.class,
                withCaption(caption).putExtra("extra_key_file_path", file.getAbsolutePath()));
        assertEquals(40, ((ImageView) share.findViewById(R.id.image)).getDrawable().getIntrinsicWidth());

        click(share.findViewById(R.id.fab_share));
        Intent chooser = nextStarted(share);
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The image is attached as a file Uri of the saved path.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, logged("Answers", "logShare: Share {method=CaptionShare"));

        click(share.findViewById(R.id.fab_download));
        assertEquals("Image has been downloaded to " + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // The expected "Caption Id=1" assumes the first result for "seashells" has id 1.
        assertEquals(1, logged("Answers", "logCustom: Download Caption {Caption Id=1"));

        // Without extra_key_file_path the activity finishes as soon as it opens.
        assertTrue(open(ShareCaptionActivity.class, withCaption(caption)).isFinishing());
    }
}
