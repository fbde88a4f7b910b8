/*
 * Robolectric tests that start the app against a stubbed vendor server and check the home
 * activity: the Live TV screen, the single-channel screen, drawer and tab navigation, the language
 * switch, social links and a failed start. Most checks read static fields on HomeDrawerMain and
 * LiveFragment, such as mLiveList, vv and toolbar, so each assertion sees the state the last
 * created activity or fragment left there. Catalogue edits made with useCatalogue come before
 * start() or before a pause and resume of the live fragment, so the next server answer carries
 * them.
 */
package com.dravano.akaltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.fragments.AboutUsFragment;
import com.dravano.akaltv.fragments.CatchupFragment;
import com.dravano.akaltv.fragments.HomeFragment;
import com.dravano.akaltv.fragments.LiveFragment;
import com.dravano.akaltv.fragments.RadiosFragment;
import com.dravano.akaltv.fragments.SanthiyaFragment;
import com.dravano.akaltv.fragments.SingleLiveFragment;
import com.dravano.akaltv.fragments.VideosFragment;
import com.dravano.akaltv.helper.SharedPreferenceVariable;
import com.dravano.akaltv.model.LiveChannels;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;
import com.dravano.akaltv.splash.SplashActivity;

import java.time.Duration;
import java.util.Locale;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import vendorapi.VendorApiServer;

/** Start, Live TV, one live channel, navigation, language and social links. */
public class StartAndLiveTest extends AppTestBase {

    /**
     * On a normal start the Live screen comes up first. It plays the first channel from the
     * server's list, shows three channel rows and seven drawer rows, and the device id and token
     * are saved and sent to the server.
     */
    @Test
    public void startShowsTheLiveScreenFromTheServer() {
        HomeDrawerMain home = start();
        assertTrue(screen(home) instanceof LiveFragment);
        assertEquals(home.getString(R.string.Live), home.getTitle().toString());
        // mLiveList is static and is filled from the live TV answer. Its first entry is the one
        // the screen must be playing.
        LiveChannels first = HomeDrawerMain.mLiveList.get(0);
        assertEquals("Channel One", first.getChannelName());
        assertEquals("Channel One", ((TextView) home.findViewById(R.id.tvTextChannelName)).getText().toString());
        assertEquals(first.getChannelUrl(), shadowOf(LiveFragment.vv).getVideoURIString());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rvChannellist)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llDonate).getVisibility());
        // Seven drawer rows, one for each screen that drawerRowsAndBottomTabsOpenTheirScreens
        // walks through.
        assertEquals(7, HomeDrawerMain.mDrawerList.getAdapter().getCount());

        String deviceId = SharedPreferenceVariable.loadSavedPreferences(home, "deviceId");
        String token = SharedPreferenceVariable.loadSavedPreferences(home, "DeviceToken");
        assertFalse(deviceId.isEmpty());
        assertFalse(token.isEmpty());
        // The live TV request must carry the same device id that was saved in preferences, which
        // ties the stored value to the server call.
        assertTrue(VendorApiServer.lastRequest("getLiveTv").contains("deviceId=" + deviceId));
        // The token reaches the server asynchronously, so the main looper is run until the server
        // holds it for this device.
        idleUntil(() -> token.equals(VendorApiServer.token(deviceId)));
        assertEquals(token, VendorApiServer.token(deviceId));
    }

    /**
     * Tapping a channel row swaps the stream in place. The donate bar follows the tapped channel:
     * hidden for the third channel, shown with the second channel's remarks.
     */
    @Test
    public void liveTvPlaysTappedChannelsAndItsControlsWork() throws Exception {
        HomeDrawerMain home = start();
        RecyclerView channels = home.findViewById(R.id.rvChannellist);
        row(channels, 2).findViewById(R.id.program_layout).performClick();
        LiveChannels third = HomeDrawerMain.mLiveList.get(2);
        awaitPlaying(LiveFragment.vv, third.getChannelUrl());
        assertEquals(third.getChannelName(), ((TextView) home.findViewById(R.id.tvTextChannelName)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.llDonate).getVisibility());
        row(channels, 1).findViewById(R.id.program_layout).performClick();
        idle();
        assertEquals(HomeDrawerMain.mLiveList.get(1).getChannelDonationRemarks(), LiveFragment.tvDonateRemark.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llDonate).getVisibility());

        // Pause and play only act on a prepared video, and the shadow VideoView does not prepare
        // media by itself. The registered prepared listener is therefore called by hand with a
        // bare MediaPlayer.
        shadowOf(LiveFragment.vv).getOnPreparedListener().onPrepared(new MediaPlayer());
        LiveFragment.ivPause.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(LiveFragment.vv).getCurrentVideoState());
        assertEquals(View.VISIBLE, LiveFragment.ivPlay.getVisibility());
        assertEquals(View.GONE, LiveFragment.ivPause.getVisibility());
        LiveFragment.ivPlay.performClick();
        assertEquals(ShadowVideoView.START, shadowOf(LiveFragment.vv).getCurrentVideoState());
        assertEquals(View.VISIBLE, LiveFragment.ivPause.getVisibility());

        // The full-screen button chooses by the current orientation. From portrait it hides the
        // toolbar and the bottom bar and asks for landscape. The qualifiers are switched by hand
        // because a requested orientation does not change the Robolectric configuration.
        LiveFragment.ivFullScreen.performClick();
        assertEquals(View.GONE, HomeDrawerMain.toolbar.getVisibility());
        assertEquals(View.GONE, HomeDrawerMain.llHome.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        // In landscape the same button leaves full screen and asks for portrait again.
        LiveFragment.ivFullScreen.performClick();
        assertEquals(View.VISIBLE, HomeDrawerMain.toolbar.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        // Full screen is entered once more so that Back, pressed in landscape, has to leave full
        // screen rather than the screen.
        LiveFragment.ivFullScreen.performClick();
        RuntimeEnvironment.setQualifiers("+land");
        home.onBackPressed();
        assertEquals(View.VISIBLE, HomeDrawerMain.toolbar.getVisibility());
        assertEquals(View.VISIBLE, HomeDrawerMain.llHome.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");

        ((SeekBar) home.findViewById(R.id.volumeSpeaker)).setProgress(4);
        // The speaker seek bar writes its progress straight into the music stream volume, so
        // progress 4 reads back as volume 4.
        AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A copy of the third channel with a new id and name is appended, so the next live TV
        // answer has four channels.
        useCatalogue(c -> {
            JSONArray channelList = c.getJSONArray("channels");
            channelList.put(new org.json.JSONObject(channelList.getJSONObject(2).toString()).put("channel_id", "4").put("channel_name", "Channel Four"));
        });
        // Pausing and resuming the shown live fragment triggers the refresh. The static list then
        // grows to four, and the adapter count follows because it reads that same list.
        Fragment live = screen(home);
        live.onPause();
        live.onResume();
        idleUntil(() -> HomeDrawerMain.mLiveList.size() == 4);
        assertEquals("Channel Four", HomeDrawerMain.mLiveList.get(3).getChannelName());
        assertEquals(4, channels.getAdapter().getItemCount());
    }

    /**
     * A second HomeDrawerMain is built through a controller so it can be recreated like a
     * rotation. The tapped third channel must survive the recreation instead of falling back to
     * the first.
     */
    @Test
    public void liveScreenKeepsTheTappedChannelThroughARotationOneAdAndItsListAfterABadRefresh() throws Exception {
        start();
        ActivityController<HomeDrawerMain> controller = Robolectric.buildActivity(HomeDrawerMain.class).setup();
        idle();
        row(controller.get().findViewById(R.id.rvChannellist), 2).findViewById(R.id.program_layout).performClick();
        LiveChannels third = HomeDrawerMain.mLiveList.get(2);
        awaitPlaying(LiveFragment.vv, third.getChannelUrl());
        controller.recreate();
        HomeDrawerMain home = controller.get();
        awaitPlaying(LiveFragment.vv, third.getChannelUrl());
        assertEquals(third.getChannelName(), ((TextView) home.findViewById(R.id.tvTextChannelName)).getText().toString());

        // Two pause and resume cycles must still leave exactly one ad view in the container, so
        // resuming must not stack ads.
        Fragment live = screen(home);
        live.onPause();
        live.onResume();
        live.onPause();
        live.onResume();
        assertEquals(1, HomeDrawerMain.adViewContainer.getChildCount());

        useCatalogue(c -> c.remove("channels")); // the refresh answer comes without livetv_channels
        System.clearProperty("stub.request.getAkaalLiveTv");
        live.onPause();
        live.onResume();
        // A refresh answer without channels empties the static list rather than keeping the old
        // channels.
        idleUntil(() -> VendorApiServer.lastRequest("getAkaalLiveTv") != null && HomeDrawerMain.mLiveList.isEmpty());
        RecyclerView channels = home.findViewById(R.id.rvChannellist);
        idle(); // the shown rows have to follow the list (a scroll would bind rows it no longer has)
        // With the list empty, the channel list must show no child rows at all.
        assertEquals(0, channels.getChildCount());
    }

    @Test
    public void oneLiveChannelPlaysOnTheSingleChannelScreen() throws Exception {
        // Indices are removed from the end, 2 then 1, so that removing the second channel does not
        // shift the third down into index 1; only the first channel remains.
        useCatalogue(c -> {
            JSONArray channelList = c.getJSONArray("channels");
            channelList.remove(2);
            channelList.remove(1);
        });
        HomeDrawerMain home = start();
        // With exactly one channel, start opens SingleLiveFragment instead of LiveFragment.
        assertTrue(screen(home) instanceof SingleLiveFragment);
        assertEquals(HomeDrawerMain.mLiveList.get(0).getChannelUrl(), shadowOf(SingleLiveFragment.vv).getVideoURIString());
        // Once prepared, the single-channel video starts itself, shows its controls and hides its
        // spinner.
        shadowOf(SingleLiveFragment.vv).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, shadowOf(SingleLiveFragment.vv).getCurrentVideoState());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llframescontrols).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.progressbar).getVisibility());

        LiveFragment.btnDonate = null; // LiveFragment has never been created in this app's life
        // The language switch, the Live tab, drawer row 1 and a newly built activity must all keep
        // showing the single-channel screen, not the multi-channel one.
        Switch language = home.findViewById(R.id.switch_language);
        language.setChecked(true);
        assertTrue(screen(home) instanceof SingleLiveFragment);
        language.setChecked(false);
        assertTrue(screen(home) instanceof SingleLiveFragment);
        home.findViewById(R.id.rl_live).performClick();
        assertTrue(screen(home) instanceof SingleLiveFragment);
        HomeDrawerMain.mDrawerList.getAdapter().getView(1, null, HomeDrawerMain.mDrawerList).findViewById(R.id.lldrawer).performClick();
        assertTrue(screen(home) instanceof SingleLiveFragment);
        assertTrue(screen(Robolectric.buildActivity(HomeDrawerMain.class).setup().get()) instanceof SingleLiveFragment);
    }

    /**
     * Each drawer row opens its own fragment and sets its title. Back from any screen except Live
     * starts HomeDrawerMain again. The five bottom tabs each open their fragment.
     */
    @Test
    public void drawerRowsAndBottomTabsOpenTheirScreens() {
        HomeDrawerMain home = start();
        // byRow and titles are parallel arrays that must follow the drawer adapter's row order;
        // for example, row 1 is LiveFragment with the Live title.
        Class<?>[] byRow = {HomeFragment.class, LiveFragment.class, VideosFragment.class, CatchupFragment.class,
                RadiosFragment.class, SanthiyaFragment.class, AboutUsFragment.class};
        int[] titles = {R.string.Notice, R.string.Live, R.string.Videos, R.string.Catchup, R.string.Radios,
                R.string.GurbaniSanthiya, R.string.Aboutus};
        for (int i = 0; i < byRow.length; i++) {
            View drawerRow = HomeDrawerMain.mDrawerList.getAdapter().getView(i, null, HomeDrawerMain.mDrawerList);
            drawerRow.findViewById(R.id.lldrawer).performClick();
            Fragment shown = screen(home);
            assertSame(byRow[i], shown.getClass());
            assertEquals(home.getString(titles[i]), home.getTitle().toString());
            if (shown instanceof LiveFragment) {
                continue; // Back on the first screen leaves the app (HomeDrawerMain.onBackPressed)
            }
            pressBack(shown);
            // Back from a secondary screen is checked through the next started activity, which
            // must be a new HomeDrawerMain.
            assertEquals(HomeDrawerMain.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // tabs and byTab are parallel; the tab at index i must open the fragment class at the same
        // index.
        int[] tabs = {R.id.rl_homes, R.id.rl_live, R.id.rl_videos, R.id.rl_catchup, R.id.rl_radios};
        Class<?>[] byTab = {HomeFragment.class, LiveFragment.class, VideosFragment.class, CatchupFragment.class, RadiosFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            assertSame(byTab[i], screen(home).getClass());
        }
    }

    @Test
    public void languageSwitchShowsPunjabiLabelsAndBack() {
        HomeDrawerMain home = start();
        // The expected Punjabi label is resolved through a "pa" configuration context. This gives
        // the expected text without going through the app's own locale switch.
        Configuration punjabi = new Configuration(home.getResources().getConfiguration());
        punjabi.setLocale(new Locale("pa"));
        String livePa = home.createConfigurationContext(punjabi).getString(R.string.Live);
        String liveEn = home.getString(R.string.Live);
        // The check is only meaningful if the two labels differ, so that is asserted first.
        assertFalse(livePa.equals(liveEn));

        Switch language = home.findViewById(R.id.switch_language);
        language.setChecked(true);
        assertEquals(livePa, HomeDrawerMain.tvLive.getText().toString());
        assertNotNull(HomeDrawerMain.punjabi);
        // Switching to Punjabi also applies the static punjabi typeface to the Live label.
        assertSame(HomeDrawerMain.punjabi, HomeDrawerMain.tvLive.getTypeface());
        language.setChecked(false);
        assertEquals(liveEn, HomeDrawerMain.tvLive.getText().toString());
        // Switching back restores the English label and stores "en" as the Language preference.
        assertEquals("en", SharedPreferenceVariable.loadSavedPreferences(home, "Language"));
    }

    @Test
    public void socialIconsOpenTheirPages() {
        HomeDrawerMain home = start();
        // The eight icons are two sets of four in the same site order as hosts. Index i maps to
        // hosts[i % 4]; for example, icon 5 (ivinsta) maps to hosts[1].
        int[] icons = {R.id.ivfbs, R.id.ivinstas, R.id.ivtwitters, R.id.ivyoutubes, R.id.ivfb, R.id.ivinsta, R.id.ivtwitter, R.id.ivyoutube};
        String[] hosts = {"www.facebook.com", "www.instagram.com", "twitter.com", "www.youtube.com"};
        for (int i = 0; i < icons.length; i++) {
            home.findViewById(icons[i]).performClick();
            Intent page = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(hosts[i % 4], page.getData().getHost());
        }
    }

    /**
     * With the drawer open, Back must only close it. The activity must not finish, and the saved
     * device id must still be present afterwards.
     */
    @Test
    public void backWithTheDrawerOpenOnlyClosesIt() {
        HomeDrawerMain home = start();
        HomeDrawerMain.drawer.openDrawer(Gravity.START, false);
        home.onBackPressed(); // before the mend this fell through to leaving the app (System.exit)
        assertFalse(home.isFinishing());
        assertFalse(SharedPreferenceVariable.loadSavedPreferences(home, "deviceId").isEmpty());
    }

    @Test
    public void aFailedOrIncompleteStartHidesTheSpinnerAndSaysSo() throws Exception {
        // Runs the whole start path, from splash to home, with the stub server told to fail.
        System.setProperty("stub.fail", "true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by two seconds lets the splash screen start the home activity.
        // That activity is then built from the splash screen's own intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HomeDrawerMain home = Robolectric.buildActivity(HomeDrawerMain.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idleUntil(() -> home.findViewById(R.id.progressbarss).getVisibility() == View.GONE);
        // After a failed start there is no fragment and the spinner is hidden. A NoData toast
        // appears, the toolbar is hidden, and the drawer and the live list are empty.
        assertNull(screen(home));
        assertEquals(View.GONE, home.findViewById(R.id.progressbarss).getVisibility());
        assertEquals(home.getString(R.string.NoData), toast());
        assertEquals(View.GONE, HomeDrawerMain.toolbar.getVisibility());
        assertEquals(0, HomeDrawerMain.mDrawerList.getAdapter().getCount());
        assertTrue(HomeDrawerMain.mLiveList.isEmpty());

        System.clearProperty("stub.fail");
        // The second half uses a successful answer that lacks the radios array. An incomplete
        // answer must end the same way as a failed one.
        useCatalogue(c -> c.remove("radios")); // the answer comes without its radios array
        // The toast record is cleared so that the NoData check below cannot pass on the toast from
        // the failed start.
        ShadowToast.reset();
        View spinner = Robolectric.buildActivity(HomeDrawerMain.class).setup().get().findViewById(R.id.progressbarss);
        idleUntil(() -> spinner.getVisibility() == View.GONE);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(home.getString(R.string.NoData), toast());
    }
}
