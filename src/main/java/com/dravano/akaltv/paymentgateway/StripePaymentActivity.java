/*
 * onCreate binds the views and registers the activity as the pay button's listener. onClick checks
 * the five fields, builds a Card and calls Stripe.createToken, whose callback reports the result
 * on this screen. The pay button is the only trigger and is disabled while a token request is
 * pending.
 */
package com.dravano.akaltv.paymentgateway;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravano.akaltv.R;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

/**
 * The donation screen: shows what the donation is for (the "ChannelName" extra), takes the amount
 * and the card, and asks Stripe for a card token; it shows Stripe's answer.
 */
public class StripePaymentActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvDonateFor, tvPaymentResult;
    EditText etAmount, etCardNumber, etExpMonth, etExpYear, etCvc;
    Button btnPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stripe_payment);
        setTitle(getResources().getString(R.string.DonateNow));
        tvDonateFor = (TextView) findViewById(R.id.tvDonateFor);
        tvPaymentResult = (TextView) findViewById(R.id.tvPaymentResult);
        etAmount = (EditText) findViewById(R.id.etAmount);
        etCardNumber = (EditText) findViewById(R.id.etCardNumber);
        etExpMonth = (EditText) findViewById(R.id.etExpMonth);
        etExpYear = (EditText) findViewById(R.id.etExpYear);
        etCvc = (EditText) findViewById(R.id.etCvc);
        btnPay = (Button) findViewById(R.id.btnPay);
        tvDonateFor.setText(getIntent().getStringExtra("ChannelName"));
        btnPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stops at the first blank field after trimming, so a field holding only spaces counts as
        // empty and nothing is sent.
        for (EditText field : new EditText[]{etAmount, etCardNumber, etExpMonth, etExpYear, etCvc}) {
            if (field.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, getResources().getString(R.string.FillAllFields), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Month and year go through Integer.valueOf, so they must be whole numbers; for example,
        // "07" becomes 7.
        Card card = new Card(etCardNumber.getText().toString().trim(), Integer.valueOf(etExpMonth.getText().toString().trim()),
                Integer.valueOf(etExpYear.getText().toString().trim()), etCvc.getText().toString().trim());
        // Disabled before the request so repeated taps can't start a second token request; both
        // callbacks turn it back on.
        btnPay.setEnabled(false);
        new Stripe(this, "YOUR_PUBLISHABLE_KEY").createToken(card, new TokenCallback() {
            @Override
            public void onSuccess(Token token) {
                btnPay.setEnabled(true);
                // On success the token id is appended, after a space, to the PaymentDone text.
                tvPaymentResult.setText(getResources().getString(R.string.PaymentDone) + " " + token.getId());
            }

            @Override
            public void onError(Exception error) {
                btnPay.setEnabled(true);
                tvPaymentResult.setText(error.getMessage());
            }
        });
    }
}
