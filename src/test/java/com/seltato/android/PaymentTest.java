/*
 * Covers the two payment routes on PaymentOptionActivity. The card route opens PaymentActivity and
 * checks the card in the input widget. It asks Stripe for a token, and only once a token is issued
 * does the server subscribe the user. The Paytm route appears only when the user has a paytm_url,
 * and it opens that url in WebViewActivity.
 */
package com.seltato.android;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.seltato.android.models.User;
import com.seltato.android.user_interface.activities.PaymentActivity;
import com.seltato.android.user_interface.activities.PaymentOptionActivity;
import com.seltato.android.user_interface.activities.WebViewActivity;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.web_services.RestHelper;
import com.stripe.android.Stripe;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PaymentTest extends ScreenTest {

    // Card payment: invalid card toasts; Stripe answers unpaid; with tokens the server subscribes and it closes.
    @Test
    public void cardPaymentSubscribesOnlyWithAToken() throws Exception {
        signIn("F");
        PaymentOptionActivity options = open(PaymentOptionActivity.class, new Intent());
        // The signed-in user has no Paytm url, so that button stays gone.
        assertEquals(View.GONE, options.findViewById(R.id.btn_pay_paytm).getVisibility());
        click(options.findViewById(R.id.btn_pay_stripe));
        assertEquals(PaymentActivity.class.getName(), nextStarted(options).getComponent().getClassName());

        PaymentActivity payment = open(PaymentActivity.class, new Intent());
        Button pay = payment.findViewById(R.id.btn_pay);
        // The widget's first three children are filled in as number, expiry and CVC.
        ViewGroup card = payment.findViewById(R.id.card_input_widget);
        assertEquals("Pay USD2.99", pay.getText().toString());
        ((EditText) card.getChildAt(0)).setText("4242424242424241");
        ((EditText) card.getChildAt(1)).setText("12/40");
        ((EditText) card.getChildAt(2)).setText("123");
        // A number ending in 1 fails card validation, so pay must only toast.
        click(pay);
        assertEquals("Invalid card details", ShadowToast.getTextOfLatestToast());
        ((EditText) card.getChildAt(0)).setText("4242424242424242");
        // With a valid number but no token issued, the payment is refused, the activity stays open
        // and the user stays unsubscribed.
        click(pay);
        assertEquals("Card payment not available", ShadowToast.getTextOfLatestToast());
        assertFalse(payment.isFinishing());
        assertFalse(SessionManager.loadUser().isSubscribed());
        // Token issuing is on only around this one click and is switched off in finally, so later
        // tests get the default again.
        Stripe.setIssueTokensForTests(true);
        try {
            click(pay);
        } finally {
            Stripe.setIssueTokensForTests(false);
        }
        assertEquals("Payment received", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        assertTrue(SessionManager.loadUser().isSubscribed());
        // Success is checked on the server as well: autoLoginCall must also return a subscribed
        // user.
        assertTrue(RestHelper.autoLoginCall().execute().body().getUser().isSubscribed());
    }

    // The Paytm button shows only for a user with its url and opens that page under its label.
    @Test
    public void paytmButtonOpensTheUsersPage() {
        // The user is parsed from JSON and cached with only user_type and paytm_url, so no sign-in
        // is needed.
        SessionManager.setCachedUser(new Gson().fromJson(
                "{\"user_type\":\"F\",\"paytm_url\":\"http://127.0.0.1:8989/paytm\"}", User.class));
        PaymentOptionActivity options = open(PaymentOptionActivity.class, new Intent());
        View paytm = options.findViewById(R.id.btn_pay_paytm);
        assertEquals(View.VISIBLE, paytm.getVisibility());
        click(paytm);
        Intent web = nextStarted(options);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8989/paytm", web.getStringExtra("EXTRA_KEY_WEB_URL"));
        // The web page's title is the button label.
        assertEquals("Pay with Paytm", web.getStringExtra("extra_key_title_text"));
    }
}
