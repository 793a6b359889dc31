/*
 * Binds PaymentOptionActivity's toolbar and both payment buttons, wiring each button to the shared
 * onViewClicked(View), which tells them apart by view id. Clicks pass through a debouncing
 * listener that ignores rapid repeats. unbind clears the three fields, removes both listeners and
 * throws if the binding was already released.
 */
package com.seltato.android.user_interface.activities;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class PaymentOptionActivity_ViewBinding implements Unbinder {
    private PaymentOptionActivity target;
    /**
     * Both buttons are kept so unbind can remove their listeners; the toolbar has none.
     */
    private View btnPayStripeView;
    private View btnPayPaytmView;

    public PaymentOptionActivity_ViewBinding(PaymentOptionActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws during binding rather than leaving a null field
        // for onCreate to hit.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.btn_pay_stripe, "field 'btnPayStripe' and method 'onViewClicked'");
        target.btnPayStripe = Utils.castView(view, R.id.btn_pay_stripe, "field 'btnPayStripe'", AppCompatButton.class);
        btnPayStripeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_paytm, "field 'btnPayPaytm' and method 'onViewClicked'");
        target.btnPayPaytm = Utils.castView(view, R.id.btn_pay_paytm, "field 'btnPayPaytm'", AppCompatButton.class);
        btnPayPaytmView = view;
        // This button keeps its listener even while updatePaytmButton hides it; a GONE view simply
        // receives no taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentOptionActivity target = this.target;
        // A second unbind fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btnPayStripe = null;
        target.btnPayPaytm = null;

        btnPayStripeView.setOnClickListener(null);
        btnPayStripeView = null;
        btnPayPaytmView.setOnClickListener(null);
        btnPayPaytmView = null;
    }
}
