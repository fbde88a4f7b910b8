// Stand-in for the Stripe Android SDK (a billing service, not rebuilt here): only the members the app calls.
package com.stripe.android.model;

/**
 * The card details of a token request.
 */
public class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }
}
