// Stand-in for the Stripe payments SDK (billing). No payment can be taken here, so createToken
// answers unpaid through onError, unless a test has called setIssueTokensForTests(true); then it
// issues a token made from the card. Either answer comes on the main thread, as Stripe's does.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

public class Stripe {
    private static volatile boolean issueTokens = false;

    public Stripe(Context context, String publishableKey) {
    }

    /** Only a test calls this: lets createToken issue tokens instead of answering unpaid. */
    public static void setIssueTokensForTests(boolean issue) {
        issueTokens = issue;
    }

    public void createToken(final Card card, final TokenCallback callback) {
        final boolean issue = issueTokens;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (issue) {
                    callback.onSuccess(new Token("tok_" + card.getLast4() + "_"
                            + UUID.randomUUID().toString().replace("-", "").substring(0, 16)));
                } else {
                    callback.onError(new Exception("Card payment not available"));
                }
            }
        });
    }
}
