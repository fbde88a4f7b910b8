/*
 * Robolectric tests for the Videos screen and what opens from it: category tabs and their
 * programmes, VideoDetails with its other-episodes list and full screen, search, the see-all lists
 * and the Gurbani Santhiya screen. Rows are read through row(), or built by binding adapters by
 * hand when a position or holder must be forced. Colours are compared as resolved colour ints from
 * the app's resources, the same values the views are given.
 */
package com.dravano.akaltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.activity.FullScreenEpisodesVideo;
import com.dravano.akaltv.activity.SanthiyaSeeAll;
import com.dravano.akaltv.activity.SearchActivity;
import com.dravano.akaltv.activity.VideoDetails;
import com.dravano.akaltv.activity.VideosSeeAll;
import com.dravano.akaltv.adapter.AdapterVideos;
import com.dravano.akaltv.fragments.SanthiyaFragment;
import com.dravano.akaltv.fragments.VideosFragment;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** Videos, video details, search, see-all, Gurbani Santhiya and the full-screen episode. */
public class VideosTest extends AppTestBase {

    /**
     * The first of the two tabs starts highlighted in colorPrimary and the other in gray_light.
     * Tapping tab 1 swaps the programme list from three to four entries and moves the highlight. A
     * programme opens VideoDetails with its name and show id as extras.
     */
    @Test
    public void videosTabsListTheChosenCategoryAndAProgrammeOpensItsDetails() {
        HomeDrawerMain home = videosScreen();
        RecyclerView tabs = VideosFragment.rv_category_name, programmes = VideosFragment.rv_sub_prg;
        assertEquals(2, tabs.getAdapter().getItemCount());
        assertEquals("Kirtan Videos", tabName(tabs, 0).getText().toString());
        assertEquals(color(home, R.color.colorPrimary), tabName(tabs, 0).getCurrentTextColor());
        assertEquals(color(home, R.color.gray_light), tabName(tabs, 1).getCurrentTextColor());
        assertEquals(3, programmes.getAdapter().getItemCount());
        assertEquals("Kirtan Evening", text(row(programmes, 0), R.id.tv_sub_name_all));

        row(tabs, 1).performClick();
        assertEquals(4, programmes.getAdapter().getItemCount());
        assertEquals("Old Crafts", text(row(programmes, 1), R.id.tv_sub_name_all));
        assertEquals(color(home, R.color.colorPrimary), tabName(tabs, 1).getCurrentTextColor());
        assertEquals(color(home, R.color.gray_light), tabName(tabs, 0).getCurrentTextColor());

        row(programmes, 1).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Old Crafts", details.getStringExtra("EpisodeName"));
        assertEquals("1102", details.getStringExtra("ShowId"));
    }

    /**
     * VideoDetails plays the tapped programme and lists the other programmes of its category:
     * three minus the playing one gives two. Tapping one replays and relabels the screen in place
     * and colours that row's background.
     */
    @Test
    public void videoDetailsPlaysTheProgrammeAndTheOthersOfItsCategoryAndGoesFullScreen() {
        HomeDrawerMain home = videosScreen();
        row(VideosFragment.rv_sub_prg, 0).performClick();
        VideoDetails details = next(home, VideoDetails.class);
        assertEquals("Kirtan Evening", text(details, R.id.videodetailsCatName));
        assertEquals("Part 1", text(details, R.id.videodetailsSubCatName));
        assertEquals("05-01-2024", text(details, R.id.videodetailsDate));
        VideoView vv = details.findViewById(R.id.videoview);
        awaitPlaying(vv, "http://cdn.media.example/streams/e1001.mp4");

        RecyclerView others = details.findViewById(R.id.rvVideos);
        assertEquals(2, others.getAdapter().getItemCount());
        assertEquals("Kirtan Morning", text(row(others, 0), R.id.adapterothersepisodesSubtvName));
        row(others, 1).performClick();
        awaitPlaying(vv, "http://cdn.media.example/streams/e1003.mp4");
        assertEquals("Kirtan Festival", text(details, R.id.videodetailsCatName));
        assertEquals(color(home, R.color.colorPrimary), ((ColorDrawable) row(others, 1).getBackground()).getColor());
        assertEquals(color(home, R.color.white), ((ColorDrawable) row(others, 0).getBackground()).getColor());

        // Full screen receives the current stream through the VIDEOURL extra and starts it at
        // once.
        details.findViewById(R.id.ivFullscreen).performClick();
        FullScreenEpisodesVideo full = next(details, FullScreenEpisodesVideo.class);
        assertEquals("http://cdn.media.example/streams/e1003.mp4", full.getIntent().getStringExtra("VIDEOURL"));
        VideoView fullVv = full.findViewById(R.id.fullscreenvideo);
        assertEquals("http://cdn.media.example/streams/e1003.mp4", shadowOf(fullVv).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(fullVv).getCurrentVideoState());
        // VideoView has no public getter for its media controller, so the private mMediaController
        // field is read by reflection.
        assertTrue(ReflectionHelpers.getField(fullVv, "mMediaController") instanceof MediaController);
    }

    /**
     * An unknown show id still opens VideoDetails, built directly from an intent, but it shows a
     * NoData toast and hides the content container.
     */
    @Test
    public void videoDetailsForAnUnknownProgrammeSaysNoData() {
        HomeDrawerMain home = start();
        Intent intent = new Intent(home, VideoDetails.class).putExtra("EpisodeName", "Gone").putExtra("ShowId", "9999");
        VideoDetails details = Robolectric.buildActivity(VideoDetails.class, intent).setup().get();
        assertEquals(home.getString(R.string.NoData), toast());
        assertEquals(View.GONE, details.findViewById(R.id.container).getVisibility());
    }

    /**
     * The search icon is visible on the Videos screen. A query matches programme names regardless
     * of case: "kIRTAN" finds three, and the second result opens show 1002.
     */
    @Test
    public void searchListsMatchingProgrammesIgnoringCaseAndAResultOpensDetails() {
        HomeDrawerMain home = videosScreen();
        assertEquals(View.VISIBLE, HomeDrawerMain.ivSearch.getVisibility());
        HomeDrawerMain.ivSearch.performClick();
        SearchActivity search = next(home, SearchActivity.class);
        RecyclerView results = search.findViewById(R.id.rvSearch);

        search("kIRTAN", search);
        assertEquals(3, results.getAdapter().getItemCount());
        assertEquals("Kirtan Morning", text(row(results, 1), R.id.SubtvName));
        row(results, 1).findViewById(R.id.program_layout).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("1002", details.getStringExtra("ShowId"));

        // A query of only spaces counts as empty: it shows the EnterSearch toast and leaves no
        // results. A query that matches nothing shows NoResult and also clears the list.
        search("  ", search);
        assertEquals(search.getString(R.string.EnterSearch), toast());
        assertEquals(0, results.getAdapter().getItemCount());
        search("no such show", search);
        assertEquals(search.getString(R.string.NoResult), toast());
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void videosSeeAllListsTheCategoryAndAProgrammeOpensDetails() {
        HomeDrawerMain home = start();
        // videosRow(home, 1) binds the second category, whose See All opens VideosSeeAll titled
        // with the category name and listing its four programmes.
        videosRow(home, 1).tvSeeAll.performClick();
        VideosSeeAll seeAll = next(home, VideosSeeAll.class);
        assertEquals("Documentaries", seeAll.getTitle().toString());
        RecyclerView list = seeAll.findViewById(R.id.videosSeeAll);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Mountain Roads", text(row(list, 3), R.id.SubtvName));
        row(list, 2).findViewById(R.id.program_layout).performClick();
        Intent details = shadowOf(seeAll).getNextStartedActivity();
        assertEquals(VideoDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("1103", details.getStringExtra("ShowId"));
    }

    @Test
    public void santhiyaListsEachSubCategoryAndItsEpisodesOpenDetailsAndSeeAll() {
        HomeDrawerMain home = start();
        // The Santhiya drawer row is found by its left-menu id "10" rather than by a fixed
        // position. drawerRow stays -1 if no entry has that id.
        int drawerRow = -1;
        for (int i = 0; i < HomeDrawerMain.mLeftMenu.size(); i++) {
            if (HomeDrawerMain.mLeftMenu.get(i).getLeftMenuId().equals("10")) drawerRow = i;
        }
        HomeDrawerMain.mDrawerList.getAdapter().getView(drawerRow, null, HomeDrawerMain.mDrawerList)
                .findViewById(R.id.lldrawer).performClick();
        assertTrue(screen(home) instanceof SanthiyaFragment);
        RecyclerView rows = home.findViewById(R.id.santhiya_recylerview);
        // Each Santhiya subcategory is one row holding its own nested programme list: three
        // episodes for the first and two for the second.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Santhiya Basics", text(row(rows, 0), R.id.tv_cat1));
        assertEquals(3, ((RecyclerView) row(rows, 0).findViewById(R.id.recylerviewSub)).getAdapter().getItemCount());
        assertEquals("Santhiya Advanced", text(row(rows, 1), R.id.tv_cat1));
        RecyclerView advanced = row(rows, 1).findViewById(R.id.recylerviewSub);
        assertEquals(2, advanced.getAdapter().getItemCount());

        // Tapping the second advanced episode plays its stream. The other-episodes list then holds
        // the remaining one (two minus the playing one).
        row(advanced, 1).performClick();
        VideoDetails details = next(home, VideoDetails.class);
        assertEquals("Advanced 2", text(details, R.id.videodetailsCatName));
        awaitPlaying(details.findViewById(R.id.videoview), "http://cdn.media.example/streams/e2102.mp4");
        RecyclerView others = details.findViewById(R.id.rvVideos);
        assertEquals(1, others.getAdapter().getItemCount());
        assertEquals("Advanced 1", text(row(others, 0), R.id.adapterothersepisodesSubtvName));

        // tv_see1 on the first row opens SanthiyaSeeAll, titled with that subcategory and listing
        // all three lessons.
        row(rows, 0).findViewById(R.id.tv_see1).performClick();
        SanthiyaSeeAll seeAll = next(home, SanthiyaSeeAll.class);
        assertEquals("Santhiya Basics", seeAll.getTitle().toString());
        RecyclerView list = seeAll.findViewById(R.id.videosSeeAll);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Lesson 3", text(row(list, 2), R.id.SubtvName));
    }

    @Test
    public void aCategoryWithoutProgrammesListsNothingAndAFifthTabIsHighlighted() throws Exception {
        // The second subcategory gets an empty programme list. Three copies of the first are
        // appended, named Tab 3 to Tab 5 by the loop i = 3..5, which makes five tabs in all.
        useCatalogue(c -> {
            JSONArray subs = c.getJSONArray("sub_categories");
            subs.getJSONObject(1).put("programs", new JSONArray());
            for (int i = 3; i <= 5; i++) subs.put(new org.json.JSONObject(subs.getJSONObject(0).toString()).put("sub_category_name", "Tab " + i));
        });
        HomeDrawerMain home = videosScreen();
        RecyclerView tabs = VideosFragment.rv_category_name;
        row(tabs, 1).performClick();
        assertEquals(0, VideosFragment.rv_sub_prg.getAdapter().getItemCount());
        assertEquals(color(home, R.color.colorPrimary), tabName(tabs, 1).getCurrentTextColor());
        row(tabs, 0).performClick();
        assertEquals(3, VideosFragment.rv_sub_prg.getAdapter().getItemCount());
        // The fifth tab may not be laid out on screen, so a new holder is created and bound at
        // position 4. The highlight and the selected state must then come from binding, not only
        // from restyling the rows already shown.
        row(tabs, 4).performClick();
        RecyclerView.Adapter<RecyclerView.ViewHolder> names = tabs.getAdapter();
        RecyclerView.ViewHolder fresh = names.createViewHolder(tabs, 0); // a row not styled before
        names.bindViewHolder(fresh, 4);
        TextView fifth = fresh.itemView.findViewById(R.id.tv_category_name);
        assertEquals(color(home, R.color.colorPrimary), fifth.getCurrentTextColor());
        assertTrue(fifth.isSelected());
        assertEquals(color(home, R.color.gray_light), tabName(tabs, 0).getCurrentTextColor());
    }

    @Test
    public void anAllEntryShowsItsOwnRowsAdAndARecycledRowShowsItsProgrammeAgain() throws Exception {
        // The second category's first programme is renamed "ALL". Such an entry is shown as an ad
        // slot instead of a programme.
        useCatalogue(c -> c.getJSONArray("sub_categories").getJSONObject(1).getJSONArray("programs").getJSONObject(0).put("episode_name", "ALL"));
        HomeDrawerMain home = start();
        AdapterVideos.MyViewHolder holder = videosRow(home, 1);
        holder.tvSeeAll.performClick();
        RecyclerView list = next(home, VideosSeeAll.class).findViewById(R.id.videosSeeAll);
        RecyclerView.Adapter<RecyclerView.ViewHolder> seeAll = list.getAdapter();
        RecyclerView.ViewHolder first = seeAll.createViewHolder(list, 0);
        seeAll.createViewHolder(list, 0); // a later row, whose ad slot is not the first row's
        // Binding the first holder to the ALL entry hides the programme layout and shows the ad
        // view.
        seeAll.bindViewHolder(first, 0);
        assertEquals(View.GONE, first.itemView.findViewById(R.id.program_layout).getVisibility());
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.publisherAdView).getVisibility());
        // Rebinding the same holder to an ordinary entry must restore the programme layout and
        // hide the ad, so recycled rows show their programme again.
        seeAll.bindViewHolder(first, 1);
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.program_layout).getVisibility());
        assertEquals(View.GONE, first.itemView.findViewById(R.id.publisherAdView).getVisibility());

        // The nested programme adapter of the category row must handle ALL and ordinary entries
        // the same way when one holder is rebound.
        RecyclerView.Adapter<RecyclerView.ViewHolder> sub = ((RecyclerView) holder.itemView.findViewById(R.id.recylerviewSub)).getAdapter();
        RecyclerView.ViewHolder programme = sub.createViewHolder(list, 0);
        sub.bindViewHolder(programme, 0);
        assertEquals(View.GONE, programme.itemView.findViewById(R.id.program_layout).getVisibility());
        sub.bindViewHolder(programme, 1);
        assertEquals(View.VISIBLE, programme.itemView.findViewById(R.id.program_layout).getVisibility());
    }

    @Test
    public void aProgrammeWithoutImageGetsNoImageLoad() {
        videosScreen();
        RecyclerView programmes = VideosFragment.rv_sub_prg;
        // Images are loaded asynchronously, so the test waits until the first two rows hold a
        // Picasso drawable.
        idleUntil(() -> isPicasso(image(programmes, 0)) && isPicasso(image(programmes, 1)));
        assertTrue(isPicasso(image(programmes, 0)) && isPicasso(image(programmes, 1)));
        assertEquals("Kirtan Festival", text(row(programmes, 2), R.id.tv_sub_name_all));
        // The third programme has no image, and its row must get no Picasso load at all.
        assertFalse(isPicasso(image(programmes, 2)));
    }

    private static HomeDrawerMain videosScreen() {
        HomeDrawerMain home = start();
        home.findViewById(R.id.rl_videos).performClick();
        assertTrue(screen(home) instanceof VideosFragment);
        return home;
    }

    /** A row of AdapterVideos (category name, its programmes and See All), bound to the category at position. */
    private static AdapterVideos.MyViewHolder videosRow(HomeDrawerMain home, int position) {
        // A new adapter over the static mSubList is bound outside any RecyclerView. This lets a
        // test bind a category at any position, laid out or not.
        AdapterVideos adapter = new AdapterVideos(home, HomeDrawerMain.mSubList);
        AdapterVideos.MyViewHolder holder = adapter.createViewHolder(new FrameLayout(home), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static void search(String query, SearchActivity search) {
        EditText field = search.findViewById(R.id.etSearch);
        // The search is fired through the search editor action, the same path the keyboard's
        // search key takes.
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static TextView tabName(RecyclerView tabs, int position) {
        return row(tabs, position).findViewById(R.id.tv_category_name);
    }

    private static Drawable image(RecyclerView list, int position) {
        return ((ImageView) row(list, position).findViewById(R.id.iv_logo_allprg)).getDrawable();
    }

    private static boolean isPicasso(Drawable d) {
        // The drawable is recognised by its simple class name rather than by instanceof.
        return d != null && d.getClass().getSimpleName().equals("PicassoDrawable");
    }

    private static int color(Context context, int id) {
        return context.getResources().getColor(id);
    }
}
