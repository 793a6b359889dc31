/*
 * Binds FeedbackActivity's toolbar, two text fields and submit button from the inflated layout.
 * Submit clicks are routed to onViewClicked through a debouncing listener, so a quick double tap
 * reaches it once. unbind clears the fields and detaches the listener, and may be called only
 * once.
 */
package com.seltato.android.user_interface.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Kept so unbind can remove the listener from the button.
     */
    private View viewBtnSubmit;

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edtFeedback'", EditText.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
        // Found once and used both for the btnSubmit field and as the click source.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.edtFeedback = null;
        target.edtEmail = null;
        target.btnSubmit = null;

        // The listener is detached so no click reaches onViewClicked once btnSubmit is null.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
