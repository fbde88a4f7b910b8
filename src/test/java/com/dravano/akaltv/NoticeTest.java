/*
 * Tests the Notice screen, which rl_homes opens as a HomeFragment holding a one-item list of
 * banner rows. The first test compares each of the two rows with the catalogue's home_banner
 * entries. It checks block sizes derived from the screen width, which pager slots are visible,
 * page counts, ad slots and Picasso images. It also checks the three-second auto step with its
 * wrap-around, and that the timers stop once the screen is left. The second test recreates the
 * activity with the screen open. The third serves no banners and expects NoData and no adapter.
 */
package com.dravano.akaltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravano.akaltv.fragments.HomeFragment;
import com.dravano.akaltv.fragments.ImageFragment;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Notice screen: the home banner rows. */
public class NoticeTest extends AppTestBase {
    /** The ids ImageFragment shows an ad slot for. */
    private static final List<String> AD_IDS = Arrays.asList("101", "107", "113", "119", "125", "131");
    /** Per row: the top, middle and bottom blocks, then the six pager slots in the order banners fill them. */
    private static final int[][] BLOCKS = {
            {R.id.top_banner_layout, R.id.banner_middle_layout, R.id.bottom_banner_layout},
            {R.id.top_banner_layout_2, R.id.banner_middle_layout_2, R.id.bottom_banner_layout_2}};
    /**
     * Indexed as SLOTS[row][banner], so banner s of row r fills SLOTS[r][s], and slots past the
     * row's banner count must be GONE.
     */
    private static final int[][] SLOTS = {
            {R.id.top_left_viewpager, R.id.top_right_viewpager, R.id.viewpager,
                    R.id.bottom_lower_viewpager, R.id.bottom_upper_viewpager, R.id.bottom_right_viewpager},
            {R.id.top_left_viewpager_2, R.id.top_right_viewpager_2, R.id.viewpager_2,
                    R.id.bottom_lower_viewpager_2, R.id.bottom_upper_viewpager_2, R.id.bottom_right_viewpager_2}};

    @Test
    public void noticeShowsTheBannerRowsInPagersThatLoadTheirImagesAndStepEveryThreeSeconds() throws Exception {
        HomeDrawerMain home = start();
        home.findViewById(R.id.rl_homes).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.framedrawer) instanceof HomeFragment);
        RecyclerView list = home.findViewById(R.id.banner_view_pager_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View item = row(list, 0); // binds and lays out the pagers; no main-looper task (ad answer, image) has run yet

        int width = home.getResources().getDisplayMetrics().widthPixels;
        JSONArray rows = catalogue().getJSONArray("home_banner");
        assertEquals(2, rows.length());
        List<View> pages = new ArrayList<>();
        List<ViewPager> stepping = new ArrayList<>(), single = new ArrayList<>();
        for (int r = 0; r < rows.length(); r++) {
            // Heights are fractions of the screen width with integer division. On a
            // 1080-pixel-wide screen, for example, they are 405, 472 and 810.
            assertEquals(width, item.findViewById(BLOCKS[r][0]).getLayoutParams().width);
            assertEquals(width * 3 / 8, item.findViewById(BLOCKS[r][0]).getLayoutParams().height);
            assertEquals(width * 7 / 16, item.findViewById(BLOCKS[r][1]).getLayoutParams().height);
            assertEquals(width * 3 / 4, item.findViewById(BLOCKS[r][2]).getLayoutParams().height);
            JSONArray banners = rows.getJSONObject(r).getJSONArray("banners");
            for (int s = 0; s < SLOTS[r].length; s++) {
                ViewPager pager = item.findViewById(SLOTS[r][s]);
                if (s >= banners.length()) {
                    assertEquals(View.GONE, pager.getVisibility());
                    continue;
                }
                JSONArray ids = banners.getJSONObject(s).getJSONArray("banner_id");
                // The row's parsed banner ids must match the catalogue's banner_id array, compared
                // as JSON text.
                assertEquals(ids.toString(), new JSONArray(HomeDrawerMain.homeBannerArrayList.get(r).getBannerArrayList().get(s).getIds()).toString());
                int images = banners.getJSONObject(s).getJSONArray("banner_image").length();
                assertEquals(View.VISIBLE, pager.getVisibility());
                assertEquals(images, pager.getAdapter().getCount());
                assertEquals(Math.min(images, 2), pager.getChildCount()); // the shown page and the next
                for (int p = 0; p < pager.getChildCount(); p++) {
                    View page = pager.getChildAt(p);
                    assertTrue(FragmentManager.findFragment(page) instanceof ImageFragment);
                    // Page p's ad slot is visible only when the p-th id of that banner is in
                    // AD_IDS.
                    boolean ad = AD_IDS.contains(ids.getString(p));
                    assertEquals(ad ? View.VISIBLE : View.GONE, page.findViewById(R.id.adviews).getVisibility());
                    pages.add(page);
                }
                (images > 1 ? stepping : single).add(pager);
            }
        }

        // Waits until every shown page's image view holds a PicassoDrawable.
        idleUntil(() -> pages.stream().allMatch(p -> loadedByPicasso(p.findViewById(R.id.ivImageView))));
        for (View page : pages) {
            assertTrue(loadedByPicasso((ImageView) page.findViewById(R.id.ivImageView)));
            assertEquals(View.GONE, page.findViewById(R.id.adviews).getVisibility()); // the ad network answered "no ad"
        }

        // the first tick shows page 0, the next ones step on and wrap after the last page
        idleUntil(() -> stepping.stream().allMatch(p -> p.getCurrentItem() == 1));
        // Pagers with more than one image are expected to step, while single-image pagers stay on
        // page 0.
        for (ViewPager pager : stepping) assertEquals(1, pager.getCurrentItem());
        for (ViewPager pager : single) assertEquals(0, pager.getCurrentItem());
        // Coming back to 0 from page 1 is the wrap past the last page, which holds because each
        // stepping pager here has two images.
        idleUntil(() -> stepping.stream().allMatch(p -> p.getCurrentItem() == 0));
        for (ViewPager pager : stepping) assertEquals(0, pager.getCurrentItem());

        // leaving the screen stops its pagers' timers
        home.findViewById(R.id.rl_live).performClick();
        idle();
        // Waits more than 3500 ms of wall-clock time, longer than one 3-second step, while
        // idleUntil keeps the looper running, so a live timer would have moved the pagers.
        long later = System.currentTimeMillis() + 3500;
        idleUntil(() -> System.currentTimeMillis() > later);
        for (ViewPager pager : stepping) assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theNoticeScreenStaysThroughARotation() {
        start();
        // Drives its own HomeDrawerMain through an ActivityController, because recreate needs the
        // controller.
        ActivityController<HomeDrawerMain> controller = Robolectric.buildActivity(HomeDrawerMain.class).setup();
        controller.get().findViewById(R.id.rl_homes).performClick();
        idle();
        row(controller.get().findViewById(R.id.banner_view_pager_list), 0); // the banner pages are shown
        idle();
        controller.recreate(); // the system makes the pages anew from their saved state
        // screen() idles first, and then the restored fragment in framedrawer must still be a
        // HomeFragment.
        assertTrue(screen(controller.get()) instanceof HomeFragment);
    }

    @Test
    public void withNoBannersTheNoticeScreenShowsNoDataAndNoList() throws Exception {
        // Serves an empty home_banner array for this test only.
        useCatalogue(c -> c.put("home_banner", new JSONArray()));
        HomeDrawerMain home = start(); // waits (bounded) for banners that do not come
        home.findViewById(R.id.rl_homes).performClick();
        assertTrue(screen(home) instanceof HomeFragment);
        assertTrue(HomeDrawerMain.homeBannerArrayList.isEmpty());
        assertEquals(home.getString(R.string.NoData), toast());
        // The list gets no adapter at all, not an empty one.
        assertNull(((RecyclerView) home.findViewById(R.id.banner_view_pager_list)).getAdapter());
    }
}
