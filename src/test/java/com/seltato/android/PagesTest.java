/*
 * Opens WebViewActivity and TextActivity with the extras they read and checks what each one shows.
 * The web page must load the given url with JavaScript on and toast the description of a load
 * error. The text page must render the TitleText's HTML with its formatting kept.
 */
package com.seltato.android;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.seltato.android.models.TitleText;
import com.seltato.android.user_interface.activities.TextActivity;
import com.seltato.android.user_interface.activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PagesTest extends ScreenTest {

    // WebViewActivity loads the url under its title and toasts load errors; TextActivity shows title + HTML.
    @Test
    public void pagesShowWhatTheyAreGiven() {
        WebViewActivity web = open(WebViewActivity.class, new Intent().putExtra("extra_key_title_text", "Support")
                .putExtra("EXTRA_KEY_WEB_URL", "http://127.0.0.1:8989/chat"));
        WebView webView = web.findViewById(R.id.webView);
        assertEquals("Support", web.getSupportActionBar().getTitle());
        assertEquals("http://127.0.0.1:8989/chat", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Calls the page's WebViewClient directly with error code -2; the toast must be the
        // description argument, not the code or the url.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_FAILED", "http://127.0.0.1:8989/chat");
        assertEquals("net::ERR_FAILED", ShadowToast.getTextOfLatestToast());

        TextActivity page = open(TextActivity.class, new Intent().putExtra("extra_key_title_text",
                new TitleText("Terms and conditions", "<p>Use them <b>freely</b>.</p>")));
        CharSequence text = ((TextView) page.findViewById(R.id.txt_text)).getText();
        assertEquals("Terms and conditions", page.getSupportActionBar().getTitle());
        // The HTML is rendered, so the tags drop out of the text; trim removes the whitespace that
        // Html rendering adds after a paragraph.
        assertEquals("Use them freely.", text.toString().trim());
        // The b tag survives as a StyleSpan, and the first span found must be bold.
        assertEquals(Typeface.BOLD, ((Spanned) text).getSpans(0, text.length(), StyleSpan.class)[0].getStyle());
    }
}
