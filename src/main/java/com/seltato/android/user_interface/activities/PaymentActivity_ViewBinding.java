/*
 * Binds PaymentActivity's toolbar, card widget and pay button to the layout, and routes debounced
 * pay-button clicks to the no-argument onViewClicked. unbind clears all three fields and the
 * listener, and throws if it is called a second time.
 */
package com.seltato.android.user_interface.activities;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltato.android.R;
import com.stripe.android.view.CardInputWidget;

public class PaymentActivity_ViewBinding implements Unbinder {
    private PaymentActivity target;
    /**
     * Only the pay button gets a listener, so it is the only view kept for unbind.
     */
    private View btnPayView;

    public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.card_input_widget, "field 'cardInputWidget'", CardInputWidget.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", AppCompatButton.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no View argument because it serves a single button.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.cardInputWidget = null;
        target.btnPay = null;

        btnPayView.setOnClickListener(null);
        btnPayView = null;
    }
}
