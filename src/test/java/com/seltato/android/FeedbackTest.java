/*
 * Checks FeedbackActivity's form. The email field is filled from the signed-in user and left blank
 * for a guest. Submit checks the email before the feedback text and toasts the first problem it
 * finds. A valid form is sent and the screen finishes.
 */
package com.seltato.android;

import android.content.Intent;
import android.widget.EditText;

import com.seltato.android.user_interface.activities.FeedbackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends ScreenTest {

    // Email filled for signed-in users (empty for guests); email checked, then text; sent; server message; closes.
    @Test
    public void feedbackIsCheckedSentAndCloses() throws Exception {
        signIn("U");
        // Opened only to read the guest's email field; that activity is not kept.
        assertEquals("", ((EditText) open(FeedbackActivity.class, new Intent()).findViewById(R.id.edt_email)).getText().toString());
        signIn("T");
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
        EditText email = feedback.findViewById(R.id.edt_email);
        EditText text = feedback.findViewById(R.id.edt_feedback);
        assertEquals("test@example.com", email.getText().toString());

        email.setText("not-an-email");
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        email.setText("me@example.com");
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());
        // A failed check keeps the screen open.
        assertFalse(feedback.isFinishing());
        // Text padded with spaces still passes the check and is sent.
        text.setText("  More beach captions please  ");
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
