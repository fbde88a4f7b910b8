// Stand-in for the Stripe Android SDK (a billing service, not rebuilt here): only the members the app calls.
package com.stripe.android.model;

/**
 * A card token.
 */
public class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
