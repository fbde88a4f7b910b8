/*
 * Shows the splash layout, stores the device's Settings.Secure.ANDROID_ID under the preference key
 * "deviceId", then after one second starts HomeDrawerMain and finishes itself.
 */
package com.dravano.akaltv.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.dravano.akaltv.R;
import com.dravano.akaltv.helper.SharedPreferenceVariable;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

/**
 * The app's start: shows the app icon for a moment, saves the device id that every request sends
 * as "deviceId", then opens HomeDrawerMain.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before leaving the splash: 1000 is one second.
     */
    private static final int SPLASH_DELAY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Saved synchronously in onCreate, before the posted launch can run, so the value is
        // stored by the time HomeDrawerMain starts.
        SharedPreferenceVariable.savePreferences(this, "deviceId",
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        // Posting on the main looper keeps onCreate from blocking, and the runnable still runs on
        // the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, HomeDrawerMain.class));
                // finish() takes the splash off the back stack, so Back from the home screen does
                // not return to it.
                finish();
            }
        }, SPLASH_DELAY);
    }
}
