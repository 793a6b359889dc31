/*
 * Collects feedback text and an email address and sends them to the server. onCreate binds the
 * views, sets the toolbar and pre-fills the email from the stored user. A submit click validates
 * both inputs and only then enqueues the request. Its callback reports the result by toast and
 * closes the screen on success.
 */
package com.seltato.android.user_interface.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltato.android.R;
import com.seltato.android.user_interface.BaseActivity;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.StringValidator;
import com.seltato.android.web_services.BaseResponse;
import com.seltato.android.web_services.RestHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_feedback)
    EditText edtFeedback;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setupToolbar(toolbar, getString(R.string.feedback));
        populateEmail();
    }

    private void populateEmail() {
        // Guests get an empty email field to fill in; other users see their stored email, which
        // they may still edit.
        edtEmail.setText(SessionManager.loadUser().isGuest() ? "" : SessionManager.loadUser().getEmail());
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Nothing is sent while either field fails validation; validateInputs has already
                // shown the reason.
                if (validateInputs()) {
                    setLoading(false);
                    // Both values are trimmed before sending, although validation ran on the
                    // untrimmed text.
                    RestHelper.submitFeedback(edtEmail.getText().toString().trim(), edtFeedback.getText().toString().trim()).enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                            hideLoading();
                            showToastResId(R.string.ws_failure);
                        }

                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            hideLoading();
                            // There are three outcomes. An HTTP error shows the generic failure
                            // text. A body that reports failure shows the server's message and
                            // keeps the screen open for another try. Success shows the message and
                            // closes the screen.
                            if (response.isSuccessful()) {
                                if (response.body().isSuccess()) {
                                    showToast(response.body().getMessage());
                                    finish();
                                } else {
                                    showToast(response.body().getMessage());
                                }
                            } else {
                                showToastResId(R.string.ws_failure);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Checks the email first, so when both fields are bad only the email toast appears; returns
     * true only when both pass.
     */
    private boolean validateInputs() {
        if (!StringValidator.isValidEmail(edtEmail.getText().toString())) {
            showToastResId(R.string.validation_email);
        } else if (!StringValidator.isValid(edtFeedback.getText().toString())) {
            showToastResId(R.string.validation_feedback);
        } else return true;
        return false;
    }
}
