/*
 * Tests for the catch-up screen, opened from the home screen's rl_catchup control, and the screens
 * it leads to. They check that the channel buttons switch the today and category lists and move
 * the highlight colour, and that the today and category see-all screens follow the selected
 * channel. They also check that the details screen requests the tapped catch-up, plays its stream,
 * switches episodes in place and toggles full screen. The last test edits the served catalogue and
 * forces a failure to check the server's message, the NoData toast and a catch-up with no others.
 */
package com.dravano.akaltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.activity.CatchupDetails;
import com.dravano.akaltv.activity.CathupsCatSeeAll;
import com.dravano.akaltv.activity.TodaysSeeAll;
import com.dravano.akaltv.fragments.CatchupFragment;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vendorapi.VendorApiServer;

/** Catch-up screen, catch-up details, today's and category see-all. */
public class CatchupTest extends AppTestBase {

    @Test
    public void catchupScreenShowsTheChosenChannelsTodayAndCategories() {
        HomeDrawerMain home = catchupScreen();
        RecyclerView channels = home.findViewById(R.id.rvCatchupsCahnnel);
        RecyclerView today = home.findViewById(R.id.rvCatchupTodays), cats = home.findViewById(R.id.rvCatchupCat);
        assertEquals(2, channels.getAdapter().getItemCount());
        assertEquals("Channel Two", text(row(channels, 1), R.id.btnUk));
        // The selected channel button takes colorPrimary as its background and the others are
        // transparent. Channel 0 starts selected.
        assertEquals(primary(home), buttonColor(channels, 0));
        assertEquals(Color.TRANSPARENT, buttonColor(channels, 1));
        assertEquals("Evening Kirtan", text(row(today, 1), R.id.adaptercathupstodaysSubtvName));
        assertEquals(2, cats.getAdapter().getItemCount());
        assertEquals("Katha", text(row(cats, 0), R.id.CathupCattv_cat));
        // Each category row holds its own nested list, and the first category has three entries.
        assertEquals(3, ((RecyclerView) row(cats, 0).findViewById(R.id.recylerviewCathupCatSub)).getAdapter().getItemCount());

        // Tapping the second channel reloads both the today list and the categories for that
        // channel, and moves the highlight to it.
        row(channels, 1).findViewById(R.id.btnUk).performClick();
        assertEquals(2, today.getAdapter().getItemCount());
        assertEquals("Daily News", text(row(today, 0), R.id.adaptercathupstodaysSubtvName));
        assertEquals("History", text(row(cats, 0), R.id.CathupCattv_cat));
        // The nested list is read after row(cats, 1) has bound the new channel's data.
        RecyclerView children = row(cats, 1).findViewById(R.id.recylerviewCathupCatSub);
        assertEquals("Children", text(row(cats, 1), R.id.CathupCattv_cat));
        assertEquals(3, children.getAdapter().getItemCount());
        assertEquals("Story Time 3", text(row(children, 2), R.id.adaptercathupsSubCattvName));
        assertEquals(primary(home), buttonColor(channels, 1));
        assertEquals(Color.TRANSPARENT, buttonColor(channels, 0));
    }

    @Test
    public void seeAllScreensShowTheSelectedChannelsCatchups() {
        HomeDrawerMain home = catchupScreen();
        RecyclerView channels = home.findViewById(R.id.rvCatchupsCahnnel), cats = home.findViewById(R.id.rvCatchupCat);
        // The second channel is selected first, so both see-all screens are shown to follow the
        // selection rather than the default.
        row(channels, 1).findViewById(R.id.btnUk).performClick();

        home.findViewById(R.id.tvtodaysSeeall).performClick();
        TodaysSeeAll todays = next(home, TodaysSeeAll.class);
        RecyclerView todayList = todays.findViewById(R.id.videosSeeAll);
        assertEquals(2, todayList.getAdapter().getItemCount());
        assertEquals("Daily News", text(row(todayList, 0), R.id.adaptercathupstodaysSubtvName));
        assertEquals("Night Talk", text(row(todayList, 1), R.id.adaptercathupstodaysSubtvName));

        row(cats, 1).findViewById(R.id.CathupCattv_see).performClick();
        CathupsCatSeeAll category = next(home, CathupsCatSeeAll.class);
        assertEquals("Children", category.getTitle().toString());
        RecyclerView catList = category.findViewById(R.id.videosSeeAll);
        assertEquals(3, catList.getAdapter().getItemCount());
        assertEquals("Story Time 1", text(row(catList, 0), R.id.adaptercathupsSubCattvName));
        // The tapped entry's own ids are expected in the details intent, as strings under
        // CatchupId and CatchupChannelId.
        row(catList, 2).findViewById(R.id.program_layout).performClick();
        Intent details = shadowOf(category).getNextStartedActivity();
        assertEquals(CatchupDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("623", details.getStringExtra("CatchupId"));
        assertEquals("2", details.getStringExtra("CatchupChannelId"));
    }

    @Test
    public void catchupDetailsPlaysTheCatchupListsTheOthersAndGoesFullScreen() {
        HomeDrawerMain home = catchupScreen();
        RecyclerView katha = row(home.findViewById(R.id.rvCatchupCat), 0).findViewById(R.id.recylerviewCathupCatSub);
        // Taps the second Katha entry. The request and the screen are then expected to be for
        // catch-up 512 on channel 1.
        row(katha, 1).performClick();
        CatchupDetails details = next(home, CatchupDetails.class);
        View spinner = details.findViewById(R.id.progressbar);
        // The progress bar hides once the details request has answered.
        idleUntil(() -> spinner.getVisibility() == View.GONE);
        String request = VendorApiServer.lastRequest("getChannelDetailCatchup");
        // The request text is passed as the assertion message, so a failure shows what was sent.
        assertTrue(request, request.contains("catchupId=512") && request.contains("channelId=1"));
        assertEquals("Katha Part 2", text(details, R.id.videodetailsCatName));
        assertEquals("The second talk", text(details, R.id.videodetailsSubCatName));
        assertEquals("03-01-2024 08:00 AM", text(details, R.id.videodetailsDate));
        VideoView vv = details.findViewById(R.id.videoview);
        awaitPlaying(vv, "http://cdn.media.example/streams/c512.mp4");

        RecyclerView others = details.findViewById(R.id.rvVideos);
        assertEquals(6, others.getAdapter().getItemCount());
        assertEquals("Morning Kirtan", text(row(others, 0), R.id.adapterothersepisodesSubtvName));
        // Tapping another episode switches the player and the title in place, without starting a
        // new activity.
        row(others, 0).performClick();
        awaitPlaying(vv, "http://cdn.media.example/streams/c501.mp4");
        assertEquals("Morning Kirtan", text(details, R.id.videodetailsCatName));

        // Full screen hides the action bar and requests landscape.
        details.findViewById(R.id.ivFullscreen).performClick();
        assertFalse(details.getSupportActionBar().isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, details.getRequestedOrientation());
        // Switches the configuration to landscape as the device would after that request, so the
        // Back press is handled from landscape.
        RuntimeEnvironment.setQualifiers("+land");
        // In landscape, Back leaves full screen instead of closing: the action bar returns,
        // portrait is requested, and the activity does not finish.
        details.onBackPressed();
        idle();
        assertTrue(details.getSupportActionBar().isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, details.getRequestedOrientation());
        assertFalse(details.isFinishing());
        // Returns the configuration to portrait.
        RuntimeEnvironment.setQualifiers("+port");
    }

    @Test
    public void catchupDetailsShowsTheServersMessageAFailureAndACatchupWithNoOthers() throws Exception {
        HomeDrawerMain home = catchupScreen();
        // the server no longer knows today's first catch-up of channel 1
        useCatalogue(c -> {
            // The app still holds the list loaded before this edit, so tapping today's first entry
            // sends id 501, which the server no longer has.
            JSONObject gone = c.getJSONArray("channels").getJSONObject(0).getJSONArray("today_catchups").getJSONObject(0);
            gone.put("catchup_id", "599");
        });
        openTodaysFirst(home);
        // The server's own message text is shown as the toast.
        assertTrue(ShadowToast.showedToast("No catch-up 501 on channel 1"));

        // stub.fail makes the server fail the request, and the app then toasts NoData. The flag is
        // cleared right after so that the next open succeeds.
        System.setProperty("stub.fail", "true");
        openTodaysFirst(home);
        assertEquals(home.getString(R.string.NoData), toast());
        System.clearProperty("stub.fail");

        // channel 1 now holds this catch-up alone, so the answer has no other_catchups
        useCatalogue(c -> {
            // This edit starts again from the original catalogue, so the earlier id change is gone
            // and today's first entry is known again.
            JSONObject channel = c.getJSONArray("channels").getJSONObject(0);
            channel.put("today_catchups", new JSONArray().put(channel.getJSONArray("today_catchups").get(0)));
            channel.put("catchup_list", new JSONArray());
        });
        CatchupDetails details = openTodaysFirst(home);
        // The details container is shown while the others section stays hidden.
        assertEquals(View.VISIBLE, details.findViewById(R.id.container).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.otherContainer).getVisibility());
    }

    /** Opens today's first catch-up and waits until the details screen has its answer. */
    private static CatchupDetails openTodaysFirst(HomeDrawerMain home) {
        row(home.findViewById(R.id.rvCatchupTodays), 0).findViewById(R.id.program_layout).performClick();
        CatchupDetails details = next(home, CatchupDetails.class);
        View spinner = details.findViewById(R.id.progressbar);
        idleUntil(() -> spinner.getVisibility() == View.GONE);
        assertEquals(View.GONE, spinner.getVisibility());
        return details;
    }

    private static HomeDrawerMain catchupScreen() {
        HomeDrawerMain home = start();
        // rl_catchup puts the catch-up fragment into the home activity's frame.
        home.findViewById(R.id.rl_catchup).performClick();
        assertTrue(screen(home) instanceof CatchupFragment);
        return home;
    }

    private static int buttonColor(RecyclerView channels, int position) {
        // The button background must be a ColorDrawable, otherwise the cast throws.
        return ((ColorDrawable) row(channels, position).findViewById(R.id.btnUk).getBackground()).getColor();
    }

    private static int primary(HomeDrawerMain home) {
        return home.getResources().getColor(R.color.colorPrimary);
    }
}
