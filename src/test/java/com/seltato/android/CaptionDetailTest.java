/*
 * Drives CaptionDetailActivity against the running backend, once as a signed-in user and once as a
 * guest. The first test opens the top "seashells" search result and checks the screen against the
 * server's own view call. It then works through the header and related-row controls, asserting
 * both what the screen shows and what the server records: favourites, use count, interstitials and
 * started intents. The second test only checks that a guest's heart tap is routed to login.
 */
package com.seltato.android;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltato.android.models.Caption;
import com.seltato.android.user_interface.activities.CaptionDetailActivity;
import com.seltato.android.user_interface.activities.CaptionEditorActivity;
import com.seltato.android.user_interface.activities.LoginActivity;
import com.seltato.android.web_services.RestHelper;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CaptionDetailTest extends ScreenTest {

    // Title, heart, hashtags, related; favourite from header and rows; edit; share; copy; ad hooks.
    @Test
    public void detailShowsCaptionAndActsOnIt() throws Exception {
        signIn("F");
        // The first hit on page 1 becomes the caption under test; signIn sends a new
        // nanoTime-based social id, so this user's favourites start empty.
        Caption caption = search("seashells", 1).get(0);
        CaptionDetailActivity detail = open(CaptionDetailActivity.class, withCaption(caption));
        View header = detail.findViewById(R.id.img_favorite_status);
        RecyclerView related = detail.findViewById(R.id.rcv_caption_list);
        // The expected related list is fetched straight from RestHelper for the same caption; it
        // must hold at least two entries, because rows 0 and 1 are both used below.
        List<Caption> expected = RestHelper.viewCaption(caption).execute().body().getCaptions();
        assertEquals(caption.getTitle(), ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        assertFalse(hearted(header));
        assertEquals(caption.getHashtag().size(), count((RecyclerView) detail.findViewById(R.id.rcv_hash_tag)));
        assertTrue(expected.size() > 1);
        assertEquals(expected.size(), count(related));
        assertEquals(expected.get(0).getTitle(), title(row(related, 0)));
        // Opening the screen loads one interstitial, but none has been shown yet.
        assertEquals(1, logged("InterstitialAd", "loaded"));

        click(header);
        assertTrue(hearted(header));
        assertTrue(favourites().contains(caption));
        // After the header heart, exactly one interstitial has been shown.
        assertEquals(1, logged("InterstitialAd", "shown"));
        click(row(related, 0).findViewById(R.id.img_favorite_status));
        assertTrue(hearted(row(related, 0)));
        assertTrue(favourites().contains(expected.get(0)));

        click(detail.findViewById(R.id.img_edit));
        Intent edit = nextStarted(detail);
        assertEquals(CaptionEditorActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the same caption, compared by Caption's equality, under
        // extra_key_caption.
        assertEquals(caption, edit.getParcelableExtra("extra_key_caption"));
        click(detail.findViewById(R.id.img_share));
        Intent share = nextStarted(detail);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Share goes through a chooser. The wrapped intent's text must start with the title and
        // contain the details?id= query naming the app's package.
        assertTrue(text.startsWith(caption.getTitle()) && text.contains("details?id=com.seltato.android"));
        assertEquals(1, logged("Answers", "logShare"));
        click(row(related, 1).findViewById(R.id.img_clipboard));
        assertEquals(expected.get(1).getTitle(), clip(detail));
        // The use count is read just before the header copy, so the assertion shows that this copy
        // raises it by exactly one.
        int uses = uses(caption);
        click(detail.findViewById(R.id.img_clipboard));
        assertEquals(caption.getTitle(), clip(detail));
        assertEquals(uses + 1, uses(caption));
        // Across the row heart, edit, share and both copies, exactly one more interstitial is
        // shown, for a total of two.
        assertEquals(2, logged("InterstitialAd", "shown"));
        click(row(related, 1));
        assertEquals(expected.get(1), nextStarted(detail).getParcelableExtra("extra_key_caption"));
    }

    // A guest's heart tap only prompts to log in; no favourite is sent.
    @Test
    public void guestIsAskedToLogIn() throws Exception {
        signIn("U");
        Caption caption = search("seashells", 1).get(0);
        CaptionDetailActivity detail = open(CaptionDetailActivity.class, withCaption(caption));
        click(detail.findViewById(R.id.img_favorite_status));
        // Accepting the prompt is what starts LoginActivity. The heart and the server's favourites
        // are checked only after that.
        confirm();
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        assertFalse(hearted(detail.findViewById(R.id.img_favorite_status)));
        assertTrue(favourites().isEmpty());
    }
}
