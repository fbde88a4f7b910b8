// Stand-in for the Stripe Android SDK (a billing service, not rebuilt here): only the members the app calls.
package com.stripe.android;

import com.stripe.android.model.Token;

/**
 * Receives the answer to a card token request.
 */
public interface TokenCallback {
    void onError(Exception error);

    void onSuccess(Token token);
}
