/*
 * Tests the donation path. The home screen's donate_now_btn starts StripePaymentActivity, which
 * shows the first live channel's donation remarks. The payment form is submitted three times: with
 * the CVC empty it toasts FillAllFields and leaves the result empty, with every field filled the
 * Stripe library answers unpaid, and after Stripe.setPaidForTest(true) the result shows
 * PaymentDone followed by a token beginning tok_.
 */
package com.dravano.akaltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;
import com.dravano.akaltv.paymentgateway.StripePaymentActivity;
import com.stripe.android.Stripe;

import org.junit.Test;

/** Donate: the Live screen's "Donate Now" and the payment screen. */
public class DonateTest extends AppTestBase {

    @Test
    public void donationGoesToStripeWhichAnswersUnpaid() {
        HomeDrawerMain home = start();
        home.findViewById(R.id.donate_now_btn).performClick();
        StripePaymentActivity payment = next(home, StripePaymentActivity.class);
        assertEquals(HomeDrawerMain.mLiveList.get(0).getChannelDonationRemarks(),
                ((TextView) payment.findViewById(R.id.tvDonateFor)).getText().toString());
        TextView result = payment.findViewById(R.id.tvPaymentResult);

        ((EditText) payment.findViewById(R.id.etAmount)).setText("25");
        ((EditText) payment.findViewById(R.id.etCardNumber)).setText("4242424242424242");
        ((EditText) payment.findViewById(R.id.etExpMonth)).setText("12");
        ((EditText) payment.findViewById(R.id.etExpYear)).setText("2030");
        payment.findViewById(R.id.btnPay).performClick();
        // Runs the click's posted work before the toast and result are read.
        idle();
        assertEquals(payment.getString(R.string.FillAllFields), toast());
        assertEquals("", result.getText().toString());

        ((EditText) payment.findViewById(R.id.etCvc)).setText("123");
        payment.findViewById(R.id.btnPay).performClick();
        idle();
        assertEquals("Payment not completed", result.getText().toString());

        // The paid flag is static, so the finally block resets it even when the assertion fails,
        // and later tests see unpaid answers.
        Stripe.setPaidForTest(true);
        try {
            payment.findViewById(R.id.btnPay).performClick();
            idle();
            assertTrue(result.getText().toString().startsWith(payment.getString(R.string.PaymentDone) + " tok_"));
        } finally {
            Stripe.setPaidForTest(false);
        }
    }
}
