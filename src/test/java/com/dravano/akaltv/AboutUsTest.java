/*
 * Robolectric tests for the About us screen, reached by tapping the drawer row whose menu id is
 * "6". The first test compares the screen's text with the catalogue's vendor entry and then drives
 * each contact icon. Call goes through the CALL_PHONE permission dialog, refused and then granted.
 * Mail and share go through a chooser, and the location dialog's rows open a map search. The
 * second test cuts the network before opening the screen, checks the Internet toast and that no
 * getVendorAboutUs request reaches the server, and expects call and mail to show only NoData.
 */
package com.dravano.akaltv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.fragments.AboutUsFragment;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vendorapi.VendorApiServer;

/** About us screen (drawer row id 6). */
public class AboutUsTest extends AppTestBase {

    @Test
    public void aboutUsShowsTheVendorTextAndItsCallMailShareAndLocationIconsWork() throws Exception {
        // The expected values are read from the same catalogue the server answers from, so the
        // test follows catalogue edits instead of hard-coded text.
        JSONObject vendor = catalogue().getJSONObject("vendor");
        HomeDrawerMain home = start();
        openAboutUs(home);
        TextView about = home.findViewById(R.id.aboutus_tvabout);
        // The text arrives after a background request, so idleUntil keeps running the main looper
        // until it matches. If it never matches, the assertEquals below reports the difference.
        idleUntil(() -> vendor.optString("vendor_about_us").equals(about.getText().toString()));
        assertEquals(vendor.getString("vendor_about_us"), about.getText().toString());
        // The ad slot must hold an AdView as its first child.
        assertTrue(((ViewGroup) home.findViewById(R.id.adMobView)).getChildAt(0) instanceof AdView);

        // call: refused, then granted
        home.findViewById(R.id.abouts_contactCall).performClick();
        // A refused permission must show DeniedPermission and start nothing. The assertNull also
        // confirms that the permission dialog was the only activity started.
        answerCallPermission(home, PackageManager.PERMISSION_DENIED);
        assertEquals(home.getString(R.string.DeniedPermission), toast());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.abouts_contactCall).performClick();
        // The shadow is told CALL_PHONE is held so that the granted result delivered next agrees
        // with what a permission check would report.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        answerCallPermission(home, PackageManager.PERMISSION_GRANTED);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call number is vendor_mobile with a tel: prefix, unchanged.
        assertEquals("tel:" + vendor.getString("vendor_mobile"), call.getDataString());

        home.findViewById(R.id.abouts_email).performClick();
        Intent mail = chosen(home);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.fromParts("mailto", vendor.getString("vendor_email"), null), mail.getData());

        // Registers an app that accepts ACTION_SEND with text/plain. The chooser's inner intent is
        // then expected to name exactly this component.
        ComponentName messenger = new ComponentName("org.example.messenger", "org.example.messenger.ShareActivity");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(messenger);
        IntentFilter takesText = new IntentFilter(Intent.ACTION_SEND);
        takesText.addCategory(Intent.CATEGORY_DEFAULT);
        takesText.addDataType("text/plain");
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(messenger, takesText);
        home.findViewById(R.id.abouts_share).performClick();
        Intent share = chosen(home);
        assertEquals(messenger, share.getComponent());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must contain the app's store id, id=com.dravano.akaltv.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.dravano.akaltv"));

        home.findViewById(R.id.abouts_location).performClick();
        // The location icon opens a dialog, not an activity, so the dialog is taken from
        // ShadowDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView locations = dialog.findViewById(R.id.rvLocations);
        JSONArray contacts = vendor.getJSONArray("contactList");
        // There is one row per contactList entry, and each row shows the contact's name, address
        // and pin code.
        assertEquals(contacts.length(), locations.getAdapter().getItemCount());
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject contact = contacts.getJSONObject(i);
            assertEquals(contact.getString("contact_name"), text(row(locations, i), R.id.tv_rc_channel_name));
            assertEquals(contact.getString("contact_address"), text(row(locations, i), R.id.tv_rv_address_name));
            assertEquals(contact.getString("contact_pincode"), text(row(locations, i), R.id.tv_rv_pin_code));
        }
        // Row 1 is tapped so the test proves the tapped row's own address is sent, not always the
        // first one's. The catalogue therefore needs at least two contacts.
        row(locations, 1).findViewById(R.id.linear_select).performClick();
        Intent map = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("com.google.android.apps.maps", map.getPackage());
        // The maps intent carries the address as its q query parameter.
        assertEquals(contacts.getJSONObject(1).getString("contact_address"), map.getData().getQueryParameter("q"));
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withNoNetworkAboutUsShowsTheInternetMessageSendsNoRequestAndHasNoNumberOrAddress() throws Exception {
        HomeDrawerMain home = start();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection when the screen opens.
        shadowOf(network).setActiveNetworkInfo(null);
        System.clearProperty("stub.request.getVendorAboutUs");
        openAboutUs(home);
        assertEquals(home.getString(R.string.Internet), toast());
        for (int i = 0; i < 10; i++) { // a request, if one went out, reaches the server in well under a second
            idle();
            Thread.sleep(50);
        }
        // The loop above gives ten rounds of 100 ms of looper time and 50 ms of real sleep, 500 ms
        // of wall time in all, before the request's absence is checked.
        assertNull(VendorApiServer.lastRequest("getVendorAboutUs"));
        // With no answer, the about text stays empty.
        assertEquals("", ((TextView) home.findViewById(R.id.aboutus_tvabout)).getText().toString());

        // Granting CALL_PHONE up front keeps the permission dialog out of the way, so with no
        // vendor data both call and mail show NoData and start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.findViewById(R.id.abouts_contactCall).performClick();
        assertEquals(home.getString(R.string.NoData), toast());
        home.findViewById(R.id.abouts_email).performClick();
        assertEquals(home.getString(R.string.NoData), toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Taps the drawer row with id 6. */
    private static void openAboutUs(HomeDrawerMain home) {
        // Searches mLeftMenu for id "6" instead of using a fixed position, so the row can move
        // within the menu. If the id is absent, the scan runs past the end and get throws.
        int position = 0;
        while (!"6".equals(HomeDrawerMain.mLeftMenu.get(position).getLeftMenuId())) position++;
        // The adapter builds the row view directly and its lldrawer child is clicked, so the
        // drawer list needs no layout pass.
        HomeDrawerMain.mDrawerList.getAdapter().getView(position, null, HomeDrawerMain.mDrawerList)
                .findViewById(R.id.lldrawer).performClick();
        // screen() idles first, so the fragment transaction has already run when this is checked.
        assertTrue(screen(home) instanceof AboutUsFragment);
        assertEquals(home.getString(R.string.Aboutus), home.getTitle().toString());
    }

    /** Answers the CALL_PHONE request through the system's permission dialog the activity opened. */
    private static void answerCallPermission(HomeDrawerMain home, int result) {
        // Under Robolectric, requestPermissions appears as a started ACTION_REQUEST_PERMISSIONS
        // activity, which must be taken before the next started activity can be read.
        Intent dialog = shadowOf(home).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, dialog.getAction());
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE}, asked);
        // Returns the dialog's result with the requested names and a one-element result array,
        // which the framework hands to the activity's permission-result callback.
        shadowOf(home).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result}));
        // Lets the work posted by the result handler run before the caller checks toasts or
        // intents.
        idle();
    }

    /** The intent inside the chooser the activity started last. */
    private static Intent chosen(HomeDrawerMain home) {
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Mail and share are wrapped in ACTION_CHOOSER, and the intent that does the work sits in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
