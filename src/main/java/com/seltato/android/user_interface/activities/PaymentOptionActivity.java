/*
 * Lets the user pick how to pay: the card button opens PaymentActivity, and the second button
 * opens the user's payment URL in WebViewActivity. The user is read from SessionManager once in
 * onCreate and reused by both the visibility check and the click handler. Changes to the stored
 * user after this screen opens are therefore not reflected here.
 */
package com.seltato.android.user_interface.activities;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltato.android.R;
import com.seltato.android.models.User;
import com.seltato.android.user_interface.BaseActivity;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.StringValidator;
import com.seltato.android.utilities.UiUtils;

@SuppressWarnings("ConstantConditions")
public class PaymentOptionActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_pay_stripe)
    AppCompatButton btnPayStripe;
    @BindView(R.id.btn_pay_paytm)
    AppCompatButton btnPayPaytm;

    /**
     * Loaded in onCreate before updatePaytmButton reads it; the click handler uses the same copy.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_payment_options);
        ButterKnife.bind(this);

        user = SessionManager.loadUser();

        setupToolbar(toolbar , getString(R.string.payment_options));

        updatePaytmButton();
    }

    /**
     * The second payment option is offered only when the user carries a valid URL for it. GONE
     * also removes the button's space from the layout.
     */
    private void updatePaytmButton() {
        if (StringValidator.isValid(user.getPaytm_url())){
            btnPayPaytm.setVisibility(View.VISIBLE);
        } else {
            btnPayPaytm.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_pay_stripe, R.id.btn_pay_paytm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_stripe:
                UiUtils.startActivity(getSelf(), PaymentActivity.class, false, null);
                break;
            case R.id.btn_pay_paytm:
                Bundle extras = new Bundle();
                // The web page is titled with the button's own label, so renaming the button also
                // retitles the page.
                extras.putString("extra_key_title_text", btnPayPaytm.getText().toString());
                extras.putString("EXTRA_KEY_WEB_URL", user.getPaytm_url());
                UiUtils.startActivity(getSelf(), WebViewActivity.class, false,  extras);
                break;
        }
    }
}
