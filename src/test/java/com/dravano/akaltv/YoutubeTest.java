/*
 * Robolectric tests for the YouTube feature. The icon on the home screen pauses live TV and opens
 * NewYoutubeActivity, which fills its list asynchronously, loads the selected video's embed page
 * into a WebView and labels each row with its age in days. The tests also cover an unreadable
 * date, a video dated today, and a tap made with no active network.
 */
package com.dravano.akaltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.activity.NewYoutubeActivity;
import com.dravano.akaltv.fragments.LiveFragment;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

/** YouTube videos: the icon on the Live screen, the list and the player. */
public class YoutubeTest extends AppTestBase {

    @Test
    public void youtubeListsVideosAndPlaysTheTappedOne() throws Exception {
        HomeDrawerMain home = start();
        // Opening YouTube first pauses the live video that is playing.
        HomeDrawerMain.ivMainYoutube.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(LiveFragment.vv).getCurrentVideoState());
        NewYoutubeActivity youtube = next(home, NewYoutubeActivity.class);
        RecyclerView videos = youtube.findViewById(R.id.rvYoutube);
        // The list adapter is only set once the videos arrive, so the test waits for it before
        // reading the rows.
        idleUntil(() -> videos.getAdapter() != null);
        assertEquals(3, videos.getAdapter().getItemCount());
        // The first video is preselected: its embed page is loaded and its name and date are shown
        // above the list.
        assertEquals("https://www.youtube.com/embed/ytVideo0001", shadowOf((WebView) youtube.findViewById(R.id.webYoutube)).getLastLoadedUrl());
        assertEquals("Kirtan Highlights", ((TextView) youtube.findViewById(R.id.tvYoutubeName)).getText().toString());
        assertEquals("15-01-2024", ((TextView) youtube.findViewById(R.id.tvYoutubeDate)).getText().toString());

        View second = row(videos, 1);
        // The expected age is computed the same way the row must compute it. Both dates go through
        // the dd-MM-yyyy pattern, so the time of day drops out. For example, a difference of
        // 172,800,000 ms converts to 2, giving "2 days ago".
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        long days = TimeUnit.MILLISECONDS.toDays(format.parse(format.format(new Date())).getTime() - format.parse("02-03-2024").getTime());
        assertEquals(days + " days ago", ((TextView) second.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("Studio Tour", ((TextView) second.findViewById(R.id.tvMainHeading)).getText().toString());
        // Tapping a row's card loads that video's embed page and description into the player area.
        second.findViewById(R.id.cv).performClick();
        assertEquals("https://www.youtube.com/embed/ytVideo0002", shadowOf((WebView) youtube.findViewById(R.id.webYoutube)).getLastLoadedUrl());
        assertEquals("A look behind the scenes.", ((TextView) youtube.findViewById(R.id.tvYoutubeDesc)).getText().toString());
    }

    @Test
    public void unreadableDateLeavesTheAgeEmptyAndTodaysSaysToday() throws Exception {
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        useCatalogue(c -> {
            // The first video gets a date that cannot be parsed and the second gets today's date,
            // in the same dd-MM-yyyy form.
            c.getJSONArray("youtube_videos").getJSONObject(0).put("episode_date", "someday");
            c.getJSONArray("youtube_videos").getJSONObject(1).put("episode_date", today);
        });
        HomeDrawerMain home = start();
        HomeDrawerMain.ivMainYoutube.performClick();
        NewYoutubeActivity youtube = next(home, NewYoutubeActivity.class);
        RecyclerView videos = youtube.findViewById(R.id.rvYoutube);
        idleUntil(() -> videos.getAdapter() != null);
        View first = row(videos, 0);
        // An unparseable date leaves the age text empty but still shows the heading.
        assertEquals("", ((TextView) first.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("Kirtan Highlights", ((TextView) first.findViewById(R.id.tvMainHeading)).getText().toString());
        // A video dated today is labelled with the Today string instead of a count of days.
        assertEquals(youtube.getString(R.string.Today), ((TextView) row(videos, 1).findViewById(R.id.tvTime)).getText().toString());
    }

    @Test
    public void withoutNetworkTheIconOpensNothing() {
        HomeDrawerMain home = start();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the YouTube icon show a "No Internet" toast and start
        // no activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeDrawerMain.ivMainYoutube.performClick();
        assertEquals("No Internet", toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
