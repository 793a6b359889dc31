/*
 * Binds LoginActivity's skip text and social-login list, and routes skip clicks to onViewClicked
 * through a debouncing listener. unbind clears both fields, detaches the listener, and throws if
 * run twice.
 */
package com.seltato.android.user_interface.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltato.android.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewTxtSkip;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        // The skip view is found once, then used both for the txtSkip field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.txt_skip, "field 'txtSkip' and method 'onViewClicked'");
        target.txtSkip = Utils.castView(view, R.id.txt_skip, "field 'txtSkip'", TextView.class);
        viewTxtSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list gets no listener here; its clicks are handled by the adapter that LoginActivity
        // installs.
        target.rcvSocialLogin = Utils.findRequiredViewAsType(source, R.id.rcv_social_login, "field 'rcvSocialLogin'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtSkip = null;
        target.rcvSocialLogin = null;

        // viewTxtSkip holds the same view as txtSkip, so the listener can still be removed after
        // the field is nulled.
        viewTxtSkip.setOnClickListener(null);
        viewTxtSkip = null;
    }
}
