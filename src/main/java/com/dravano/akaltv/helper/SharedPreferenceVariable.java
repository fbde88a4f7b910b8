/*
 * Every method opens the same private preferences file by name, so a value one screen writes is
 * read by others, such as deviceId and Radio Url.
 */
package com.dravano.akaltv.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. A missing key reads as "".
 */
public class SharedPreferenceVariable {

    private static final String PREFS = "AkalTvPreferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void savePreferences(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // load right after already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String loadSavedPreferences(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void deletePreferenceData(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void ClearSharePref(Context context) {
        // Removes every key in the file, including ones other screens read, such as deviceId and
        // Radio Url.
        prefs(context).edit().clear().apply();
    }
}
