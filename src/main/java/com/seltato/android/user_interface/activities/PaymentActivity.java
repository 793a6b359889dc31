/*
 * Takes card details and pays for the subscription. onCreate sets the toolbar and writes the price
 * onto the pay button. A click validates the card, asks Stripe for a token using the key from the
 * stored user, and sends the token id to the server through RestHelper.paymentDone. A successful
 * server reply replaces the cached user and closes the screen; any failure keeps the screen open
 * with a toast.
 */
package com.seltato.android.user_interface.activities;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltato.android.R;
import com.seltato.android.models.User;
import com.seltato.android.user_interface.BaseActivity;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.web_services.RestHelper;
import com.seltato.android.web_services.responses.UserResponse;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.card_input_widget)
    CardInputWidget cardInputWidget;
    @BindView(R.id.btn_pay)
    AppCompatButton btnPay;
    /**
     * Set by validateCard and read straight after in onViewClicked. validateCard runs on every
     * click, so the token is always built from the current input.
     */
    private Card card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_payment);
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews(){
        setupToolbar(toolbar , getString(R.string.go_premium));
        User user = SessionManager.loadUser();
        // Currency and price are joined with no space, so currency "$" and price "4.99" give "Pay
        // $4.99".
        btnPay.setText(String.format("Pay %s%s", user.getSubscription_currency(),
                user.getSubscription_price()));
    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked() {
        if (validateCard()){
            // Loading starts before the token request. Each of the three ending paths below
            // (server reply, network failure, token error) hides it.
            setLoading(false);

            Stripe stripe = new Stripe(
                    this , SessionManager.loadUser().getStripe_key());
            // The server call is made only from onSuccess, so no payment request is sent without a
            // token.
            stripe.createToken(card , new TokenCallback() {
                @Override
                public void onSuccess(Token token) {
                     RestHelper.paymentDone(token.getId()).enqueue(new Callback<UserResponse>() {
                         @Override
                         public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                             hideLoading();
                             // The body is checked for null before its success flag or user is
                             // read.
                             if (response.isSuccessful() && response.body() != null){
                                 if (response.body().isSuccess()){
                                     SessionManager.setCachedUser(response.body().getUser());
                                     showToast(response.body().getMessage());
                                     finish();
                                 } else {
                                     showToast(response.body().getMessage());
                                 }
                             } else {
                                 showToastResId(R.string.ws_failure);
                             }
                         }

                         @Override
                         public void onFailure(Call<UserResponse> call, Throwable t) {
                             hideLoading();
                             showToastResId(R.string.ws_failure);
                         }
                     });
                }

                @Override
                public void onError(Exception error) {
                    hideLoading();
                    // Token errors show Stripe's own message rather than the generic failure
                    // string.
                    showToast(error.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * CardInputWidget.getCard() returns null when the entered details are incomplete or invalid,
     * and that is the only check made here.
     */
    private boolean validateCard(){
        boolean valid = true;
        card = cardInputWidget.getCard();

        if (card == null){
            showToast(getString(R.string.invalid_card));
            valid = false;
        }

        return valid;
    }
}
