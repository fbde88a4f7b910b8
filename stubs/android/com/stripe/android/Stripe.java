// Stand-in for the Stripe Android SDK (a billing service, not rebuilt here): only the members the app calls.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

/**
 * No payment service is reached and nothing is charged: every token request is answered
 * "payment not completed" on the main thread. Only a test's own call to setPaidForTest makes it
 * answer with a token.
 */
public class Stripe {
    private static boolean paidForTest;

    /**
     * The key is ignored here; the SDK rejects an empty or secret key.
     */
    public Stripe(Context context, String publishableKey) {
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void createToken(Card card, final TokenCallback callback) {
        final boolean paid = paidForTest;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.onSuccess(new Token("tok_" + UUID.randomUUID()));
                } else {
                    callback.onError(new Exception("Payment not completed"));
                }
            }
        });
    }
}
