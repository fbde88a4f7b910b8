/*
 * Fills a home screen block of up to six rows of auto-advancing banner pagers from a list of
 * HomeBanner entries. The RecyclerView holds a single item, and its ViewHolder looks up six pagers
 * and three sizing layouts for each row. onBindViewHolder walks the HomeBanner list, sizes each
 * row's layouts through Utility and hands each Banners entry to setPagerAdapter. That method gives
 * the pager a ViewPagerAdapters built from the entry's ids, image URLs, type and ad key, then
 * starts a Timer that every three seconds posts a page step to the main thread. Each pager's
 * current Timer is kept in the pager's view tag so that a later bind can cancel it.
 */
package com.dravano.akaltv.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravano.akaltv.R;
import com.dravano.akaltv.helper.Utility;
import com.dravano.akaltv.model.Banners;
import com.dravano.akaltv.model.HomeBanner;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HomeRecyclerBannerAdapter extends RecyclerView.Adapter<HomeRecyclerBannerAdapter.ViewHolder> {
    ArrayList<HomeBanner> homeBannerArrayList;
    /**
     * Static, so every instance shares the FragmentManager given to the most recent constructor;
     * setPagerAdapter passes it to each ViewPagerAdapters it creates.
     */
    static FragmentManager fm;
    /**
     * Passed on to every ViewPagerAdapters built in setPagerAdapter.
     */
    private Context context;
    /**
     * Used only as an argument to the Utility sizing calls in onBindViewHolder.
     */
    Activity activity;
    LayoutInflater inflater;

    /**
     * The list is kept by reference, so changes to it appear on the next bind; a null list makes
     * getItemCount return 0.
     */
    public HomeRecyclerBannerAdapter(FragmentManager fm, Activity activity, Context context, ArrayList<HomeBanner> homeBannerArrayList) {
        this.context = context;
        HomeRecyclerBannerAdapter.fm = fm;
        this.homeBannerArrayList = homeBannerArrayList;
        this.activity = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One inflated view holds all six banner rows, because the adapter shows at most one item.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_view_pager, null);
        return new ViewHolder(view);
    }

    /**
     * Rebuilds every row on each bind and ignores position, since there is at most one item. Each
     * row's pagers are gathered in slot order top-left, top-right, middle, bottom-lower,
     * bottom-upper, bottom-right, so banner j of a row goes to slot j.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArrayList<ViewPager> rowPagers1 = new ArrayList<>();
        rowPagers1.add(holder.topLeftPager);
        rowPagers1.add(holder.topRightPager);
        rowPagers1.add(holder.viewPager);
        rowPagers1.add(holder.bottomLowerPager);
        rowPagers1.add(holder.bottomUpperPager);
        rowPagers1.add(holder.bottomRightPager);

        ArrayList<ViewPager> rowPagers2 = new ArrayList<>();
        rowPagers2.add(holder.topLeftPager2);
        rowPagers2.add(holder.topRightPager2);
        rowPagers2.add(holder.viewPager2);
        rowPagers2.add(holder.bottomLowerPager2);
        rowPagers2.add(holder.bottomUpperPager2);
        rowPagers2.add(holder.bottomRightPager2);

        ArrayList<ViewPager> rowPagers3 = new ArrayList<>();
        rowPagers3.add(holder.topLeftPager3);
        rowPagers3.add(holder.topRightPager3);
        rowPagers3.add(holder.viewPager3);
        rowPagers3.add(holder.bottomLowerPager3);
        rowPagers3.add(holder.bottomUpperPager3);
        rowPagers3.add(holder.bottomRightPager3);

        ArrayList<ViewPager> rowPagers4 = new ArrayList<>();
        rowPagers4.add(holder.topLeftPager4);
        rowPagers4.add(holder.topRightPager4);
        rowPagers4.add(holder.viewPager4);
        rowPagers4.add(holder.bottomLowerPager4);
        rowPagers4.add(holder.bottomUpperPager4);
        rowPagers4.add(holder.bottomRightPager4);

        ArrayList<ViewPager> rowPagers5 = new ArrayList<>();
        rowPagers5.add(holder.topLeftPager5);
        rowPagers5.add(holder.topRightPager5);
        rowPagers5.add(holder.viewPager5);
        rowPagers5.add(holder.bottomLowerPager5);
        rowPagers5.add(holder.bottomUpperPager5);
        rowPagers5.add(holder.bottomRightPager5);

        ArrayList<ViewPager> rowPagers6 = new ArrayList<>();
        rowPagers6.add(holder.topLeftPager6);
        rowPagers6.add(holder.topRightPager6);
        rowPagers6.add(holder.viewPager6);
        rowPagers6.add(holder.bottomLowerPager6);
        rowPagers6.add(holder.bottomUpperPager6);
        rowPagers6.add(holder.bottomRightPager6);

        // HomeBanner index i fills row i+1. Entries past index 5 match no branch and are skipped,
        // and rows without an entry keep their layouts and pagers as inflated. Each row's banner
        // list must hold at most six entries, because each entry indexes one of that row's six
        // pagers.
        for (int i = 0; i < homeBannerArrayList.size(); i++) {
            if (i == 0) {
                ArrayList<Banners> bannerArrayList = homeBannerArrayList.get(i).getBannerArrayList();
                // Rows 1 to 3 pass 8, 3 to the top sizing call and 4, 3 to the bottom one. Rows 4,
                // 5 and 6 pass their own row number as the second value instead, while the middle
                // always gets 16, 7.
                LinearLayout.LayoutParams param = Utility.setLinearTopImageSize(holder.topLayout, activity, 8, 3);
                holder.topLayout.setLayoutParams(param);
                LinearLayout.LayoutParams param1 = Utility.setLinearMiddleImageSize(holder.middleLayout, activity, 16, 7);
                holder.middleLayout.setLayoutParams(param1);
                LinearLayout.LayoutParams param2 = Utility.setLinearBottomImageSize(holder.bottomLayout, activity, 4, 3);
                holder.bottomLayout.setLayoutParams(param2);
                // Only slots that have a banner are made visible and given an adapter. For
                // example, three banners fill top-left, top-right and middle, and the three bottom
                // pagers are left as they were.
                for (int j = 0; j < bannerArrayList.size(); j++) {
                    rowPagers1.get(j).setVisibility(View.VISIBLE);
                    setPagerAdapter(rowPagers1.get(j), bannerArrayList.get(j).getIds(), bannerArrayList.get(j).getImageUrl(), bannerArrayList.get(j).getType(), bannerArrayList.get(j).getAdKey());
                }
            } else if (i == 1) {
                // Rows 2 and 3 repeat row 1's steps against their own layouts and pager list.
                ArrayList<Banners> bannerArrayList = homeBannerArrayList.get(i).getBannerArrayList();
                LinearLayout.LayoutParams param = Utility.setLinearTopImageSize(holder.topLayout2, activity, 8, 3);
                holder.topLayout2.setLayoutParams(param);
                LinearLayout.LayoutParams param1 = Utility.setLinearMiddleImageSize(holder.middleLayout2, activity, 16, 7);
                holder.middleLayout2.setLayoutParams(param1);
                LinearLayout.LayoutParams param2 = Utility.setLinearBottomImageSize(holder.bottomLayout2, activity, 4, 3);
                holder.bottomLayout2.setLayoutParams(param2);
                for (int j = 0; j < bannerArrayList.size(); j++) {
                    rowPagers2.get(j).setVisibility(View.VISIBLE);
                    setPagerAdapter(rowPagers2.get(j), bannerArrayList.get(j).getIds(), bannerArrayList.get(j).getImageUrl(), bannerArrayList.get(j).getType(), bannerArrayList.get(j).getAdKey());
                }
            }else if (i == 2) {
                ArrayList<Banners> bannerArrayList = homeBannerArrayList.get(i).getBannerArrayList();
                LinearLayout.LayoutParams param = Utility.setLinearTopImageSize(holder.topLayout3, activity, 8, 3);
                holder.topLayout3.setLayoutParams(param);
                LinearLayout.LayoutParams param1 = Utility.setLinearMiddleImageSize(holder.middleLayout3, activity, 16, 7);
                holder.middleLayout3.setLayoutParams(param1);
                LinearLayout.LayoutParams param2 = Utility.setLinearBottomImageSize(holder.bottomLayout3, activity, 4, 3);
                holder.bottomLayout3.setLayoutParams(param2);
                for (int j = 0; j < bannerArrayList.size(); j++) {
                    rowPagers3.get(j).setVisibility(View.VISIBLE);
                    setPagerAdapter(rowPagers3.get(j), bannerArrayList.get(j).getIds(), bannerArrayList.get(j).getImageUrl(), bannerArrayList.get(j).getType(), bannerArrayList.get(j).getAdKey());
                }
            }else if (i == 3) {
                ArrayList<Banners> bannerArrayList = homeBannerArrayList.get(i).getBannerArrayList();
                // From this row on, the second sizing value for the top and bottom layouts is 4,
                // then 5 and 6 in the next rows, instead of 3.
                LinearLayout.LayoutParams param = Utility.setLinearTopImageSize(holder.topLayout4, activity, 8, 4);
                holder.topLayout4.setLayoutParams(param);
                LinearLayout.LayoutParams param1 = Utility.setLinearMiddleImageSize(holder.middleLayout4, activity, 16, 7);
                holder.middleLayout4.setLayoutParams(param1);
                LinearLayout.LayoutParams param2 = Utility.setLinearBottomImageSize(holder.bottomLayout4, activity, 4, 4);
                holder.bottomLayout4.setLayoutParams(param2);
                for (int j = 0; j < bannerArrayList.size(); j++) {
                    rowPagers4.get(j).setVisibility(View.VISIBLE);
                    setPagerAdapter(rowPagers4.get(j), bannerArrayList.get(j).getIds(), bannerArrayList.get(j).getImageUrl(), bannerArrayList.get(j).getType(), bannerArrayList.get(j).getAdKey());
                }
            }else if (i == 4) {
                ArrayList<Banners> bannerArrayList = homeBannerArrayList.get(i).getBannerArrayList();
                LinearLayout.LayoutParams param = Utility.setLinearTopImageSize(holder.topLayout5, activity, 8, 5);
                holder.topLayout5.setLayoutParams(param);
                LinearLayout.LayoutParams param1 = Utility.setLinearMiddleImageSize(holder.middleLayout5, activity, 16, 7);
                holder.middleLayout5.setLayoutParams(param1);
                LinearLayout.LayoutParams param2 = Utility.setLinearBottomImageSize(holder.bottomLayout5, activity, 4, 5);
                holder.bottomLayout5.setLayoutParams(param2);
                for (int j = 0; j < bannerArrayList.size(); j++) {
                    rowPagers5.get(j).setVisibility(View.VISIBLE);
                    setPagerAdapter(rowPagers5.get(j), bannerArrayList.get(j).getIds(), bannerArrayList.get(j).getImageUrl(), bannerArrayList.get(j).getType(), bannerArrayList.get(j).getAdKey());
                }
            }else if (i == 5) {
                ArrayList<Banners> bannerArrayList = homeBannerArrayList.get(i).getBannerArrayList();
                LinearLayout.LayoutParams param = Utility.setLinearTopImageSize(holder.topLayout6, activity, 8, 6);
                holder.topLayout6.setLayoutParams(param);
                LinearLayout.LayoutParams param1 = Utility.setLinearMiddleImageSize(holder.middleLayout6, activity, 16, 7);
                holder.middleLayout6.setLayoutParams(param1);
                LinearLayout.LayoutParams param2 = Utility.setLinearBottomImageSize(holder.bottomLayout6, activity, 4, 6);
                holder.bottomLayout6.setLayoutParams(param2);
                for (int j = 0; j < bannerArrayList.size(); j++) {
                    rowPagers6.get(j).setVisibility(View.VISIBLE);
                    setPagerAdapter(rowPagers6.get(j), bannerArrayList.get(j).getIds(), bannerArrayList.get(j).getImageUrl(), bannerArrayList.get(j).getType(), bannerArrayList.get(j).getAdKey());
                }
            }

        }
    }

    /**
     * Attaches a fresh ViewPagerAdapters to the pager and starts a repeating timer that steps it
     * forward. It runs once per filled slot on every bind; the pager's previous timer is cancelled,
     * and a timer cancels itself once its pager has left the window (the screen is gone).
     */
    private void setPagerAdapter(final ViewPager viewPager, ArrayList<String> ids, ArrayList<String> list, int type, String adKey) {
        // A new adapter replaces any earlier one on each bind, so the pager's pages always match
        // this banner's current lists.
        viewPager.setAdapter(new ViewPagerAdapters(fm, ids, list, type, adKey, context));
        // Created on the binding thread, which is the UI thread, so the Runnables posted to it run
        // there and may change views; the Timer's own thread may not.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            // Each pager's runnable keeps its own page count and position.
            final int NUM_PAGES = list.size();
            // Starts at 0 on every bind, because each call builds a new Runnable.
            int currentPage = 0;

            @Override
            public void run() {
                Log.v("currentPage", currentPage + "xs" + NUM_PAGES);
                // Wraps after the last page. With 3 pages the runs select pages 0, 1 and 2;
                // currentPage then reaches 3 and is reset, so the fourth run animates back to 0.
                // The first run selects page 0, which a freshly set adapter already shows, so the
                // first visible move comes about six seconds after binding.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                    Log.v("currentPage", currentPage + "xs" + NUM_PAGES);
                }
                // Selects currentPage and then advances it, so after the call currentPage names
                // the next page to show.
                viewPager.setCurrentItem(currentPage++, true);
                Log.v("currentPage++", currentPage + "xs" + NUM_PAGES);
            }
        };
        // Advance the pager every 3 seconds on the main thread
        if (viewPager.getTag() instanceof Timer) {
            ((Timer) viewPager.getTag()).cancel();
        }
        final Timer swipeTimer = new Timer();
        // Storing the Timer in the tag lets the next bind of this pager find it and cancel it.
        // Without that cancel, each rebind would add a timer, and the pager would step once per
        // live timer every period.
        viewPager.setTag(swipeTimer);
        // The task first runs after 3000 ms and then every 3000 ms, on the Timer's background
        // thread.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!viewPager.isAttachedToWindow()) {
                    swipeTimer.cancel();
                    return;
                }
                // Only the Handler touches the pager, so the page change happens on the main
                // thread.
                handler.post(Update);
            }
        }, 3000, 3000);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 1 for any non-null list, even an empty one, because a single holder carries all
        // six rows.
        return homeBannerArrayList != null ? 1 : 0;
    }

    /**
     * Holds the views for six rows, each with six pagers and a top, middle and bottom layout.
     * Fields without a suffix belong to row 1, and suffixes 2 to 6 name the later rows.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager, topLeftPager, topRightPager, bottomUpperPager, bottomLowerPager, bottomRightPager;
        ViewPager viewPager2, topLeftPager2, topRightPager2, bottomUpperPager2, bottomLowerPager2, bottomRightPager2;
        ViewPager viewPager3, topLeftPager3, topRightPager3, bottomUpperPager3, bottomLowerPager3, bottomRightPager3;
        ViewPager viewPager4, topLeftPager4, topRightPager4, bottomUpperPager4, bottomLowerPager4, bottomRightPager4;
        ViewPager viewPager5, topLeftPager5, topRightPager5, bottomUpperPager5, bottomLowerPager5, bottomRightPager5;
        ViewPager viewPager6, topLeftPager6, topRightPager6, bottomUpperPager6, bottomLowerPager6, bottomRightPager6;
        LinearLayout topLayout, middleLayout, bottomLayout;
        LinearLayout topLayout2, middleLayout2, bottomLayout2;
        LinearLayout topLayout3, middleLayout3, bottomLayout3;
        LinearLayout topLayout4, middleLayout4, bottomLayout4;
        LinearLayout topLayout5, middleLayout5, bottomLayout5;
        LinearLayout topLayout6, middleLayout6, bottomLayout6;

        /**
         * Looks every view up once when the holder is created; ids for row n end in _n, except row
         * 1, whose ids have no suffix.
         */
        public ViewHolder(View view) {
            super(view);
            viewPager = view.findViewById(R.id.viewpager);
            topLeftPager = view.findViewById(R.id.top_left_viewpager);
            topRightPager = view.findViewById(R.id.top_right_viewpager);
            bottomLowerPager = view.findViewById(R.id.bottom_lower_viewpager);
            bottomUpperPager = view.findViewById(R.id.bottom_upper_viewpager);
            bottomRightPager = view.findViewById(R.id.bottom_right_viewpager);
            topLayout = view.findViewById(R.id.top_banner_layout);
            middleLayout = view.findViewById(R.id.banner_middle_layout);
            bottomLayout = view.findViewById(R.id.bottom_banner_layout);
            //2nd Row Pagers
            viewPager2 = view.findViewById(R.id.viewpager_2);
            topLeftPager2 = view.findViewById(R.id.top_left_viewpager_2);
            topRightPager2 = view.findViewById(R.id.top_right_viewpager_2);
            bottomLowerPager2 = view.findViewById(R.id.bottom_lower_viewpager_2);
            bottomUpperPager2 = view.findViewById(R.id.bottom_upper_viewpager_2);
            bottomRightPager2 = view.findViewById(R.id.bottom_right_viewpager_2);
            topLayout2 = view.findViewById(R.id.top_banner_layout_2);
            middleLayout2 = view.findViewById(R.id.banner_middle_layout_2);
            bottomLayout2 = view.findViewById(R.id.bottom_banner_layout_2);
            //3rd Row Pagers
            viewPager3 = view.findViewById(R.id.viewpager_3);
            topLeftPager3 = view.findViewById(R.id.top_left_viewpager_3);
            topRightPager3 = view.findViewById(R.id.top_right_viewpager_3);
            bottomLowerPager3 = view.findViewById(R.id.bottom_lower_viewpager_3);
            bottomUpperPager3 = view.findViewById(R.id.bottom_upper_viewpager_3);
            bottomRightPager3 = view.findViewById(R.id.bottom_right_viewpager_3);
            topLayout3 = view.findViewById(R.id.top_banner_layout_3);
            middleLayout3 = view.findViewById(R.id.banner_middle_layout_3);
            bottomLayout3 = view.findViewById(R.id.bottom_banner_layout_3);
            //4th Row Pagers
            viewPager4 = view.findViewById(R.id.viewpager_4);
            topLeftPager4 = view.findViewById(R.id.top_left_viewpager_4);
            topRightPager4 = view.findViewById(R.id.top_right_viewpager_4);
            bottomLowerPager4 = view.findViewById(R.id.bottom_lower_viewpager_4);
            bottomUpperPager4 = view.findViewById(R.id.bottom_upper_viewpager_4);
            bottomRightPager4 = view.findViewById(R.id.bottom_right_viewpager_4);
            topLayout4 = view.findViewById(R.id.top_banner_layout_4);
            middleLayout4 = view.findViewById(R.id.banner_middle_layout_4);
            bottomLayout4 = view.findViewById(R.id.bottom_banner_layout_4);
            //5th Row Pagers
            viewPager5 = view.findViewById(R.id.viewpager_5);
            topLeftPager5 = view.findViewById(R.id.top_left_viewpager_5);
            topRightPager5 = view.findViewById(R.id.top_right_viewpager_5);
            bottomLowerPager5 = view.findViewById(R.id.bottom_lower_viewpager_5);
            bottomUpperPager5 = view.findViewById(R.id.bottom_upper_viewpager_5);
            bottomRightPager5 = view.findViewById(R.id.bottom_right_viewpager_5);
            topLayout5 = view.findViewById(R.id.top_banner_layout_5);
            middleLayout5 = view.findViewById(R.id.banner_middle_layout_5);
            bottomLayout5 = view.findViewById(R.id.bottom_banner_layout_5);
            //6th Row Pagers
            viewPager6 = view.findViewById(R.id.viewpager_6);
            topLeftPager6 = view.findViewById(R.id.top_left_viewpager_6);
            topRightPager6 = view.findViewById(R.id.top_right_viewpager_6);
            bottomLowerPager6 = view.findViewById(R.id.bottom_lower_viewpager_6);
            bottomUpperPager6 = view.findViewById(R.id.bottom_upper_viewpager_6);
            bottomRightPager6 = view.findViewById(R.id.bottom_right_viewpager_6);
            topLayout6 = view.findViewById(R.id.top_banner_layout_6);
            middleLayout6 = view.findViewById(R.id.banner_middle_layout_6);
            bottomLayout6 = view.findViewById(R.id.bottom_banner_layout_6);

        }
    }
}
