/*
 * Shows the catch-up screen from the data HomeDrawerMain keeps statically in mCathcupsList: a
 * horizontal channel row, a horizontal row of today's items and a vertical category list. On
 * creation the today and category rows come from entry 0, so that list needs at least one entry
 * before the view is built. LoadRecylerCatchups, reachable from the channel adapter that receives
 * this fragment, swaps both rows to another entry and records its index in todaysIndex and the
 * static catchupCats; the See All click passes that index on. The bottom bar highlights the
 * catch-up tab, and the back key relaunches the home activity.
 */
package com.dravano.akaltv.fragments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.activity.TodaysSeeAll;
import com.dravano.akaltv.adapter.AdapterCathcupChannels;
import com.dravano.akaltv.adapter.AdapterCathupCateogies;
import com.dravano.akaltv.adapter.AdapterTodaysCathups;
import com.dravano.akaltv.adapter.CustomDrawerAdapter;
import com.dravano.akaltv.model.CatchupCat;
import com.dravano.akaltv.model.CatchupTodays;
import com.dravano.akaltv.model.CathcupsChannels;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;
import com.dravano.akaltv.service.RadioStreamService;

import java.util.ArrayList;

public class CatchupFragment extends Fragment implements View.OnClickListener {
    LinearLayoutManager linearlayoutmanager;
    AdapterCathcupChannels adapChannels;
    AdapterTodaysCathups adapTodays;
    AdapterCathupCateogies adapCat;
    RecyclerView rvtodays, rvCats, rvChannels;
    LinearLayout llTodaysText;
    TextView tvTodaySeeAll, tvToday;
    /**
     * Set to "1" in onPause and back to "0" when the view or fragment is destroyed; being static,
     * it outlives each instance.
     */
    public static String background = "0";
    /**
     * Index of the entry whose categories are shown: reset to 0 on creation and set by
     * LoadRecylerCatchups.
     */
    public static int catchupCats;
    /**
     * Sent to TodaysSeeAll as the "Index" extra.
     */
    int todaysIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.catchupmainfragment, container, false);
        getActivity().setTitle(getActivity().getResources().getString(R.string.Catchup));
        // init must run before the loaders, which use the views it binds.
        init(v);
        LoadChannels();
        LoadRecylerViewCat();

        setColorsBottom();
        HomeDrawerMain.ivSearch.setVisibility(View.GONE);
        catchupCats = 0;

        return v;
    }

    private void init(View v) {
        tvTodaySeeAll = v.findViewById(R.id.tvtodaysSeeall);
        rvtodays = (RecyclerView) v.findViewById(R.id.rvCatchupTodays);
        rvCats = (RecyclerView) v.findViewById(R.id.rvCatchupCat);
        rvChannels = (RecyclerView) v.findViewById(R.id.rvCatchupsCahnnel);
        llTodaysText = v.findViewById(R.id.TodaysText);
        tvToday = v.findViewById(R.id.Today);
        tvToday.setText(getActivity().getResources().getString(R.string.Today));
        tvTodaySeeAll.setText(getActivity().getResources().getString(R.string.SeeAll));
        tvTodaySeeAll.setOnClickListener(this);


    }

    /**
     * Visits every entry, and each one with a non-empty channel list replaces the row's adapter,
     * so the row ends up showing the last such entry. For example, entries with 2, 0 and 3
     * channels leave the third entry's 3 channels on screen.
     */
    private void LoadChannels() {
        for (int i = 0; i < HomeDrawerMain.mCathcupsList.size(); i++) {
            ArrayList<CathcupsChannels> channelLists = HomeDrawerMain.mCathcupsList.get(i).getmCathchupsChannel();
            if (!channelLists.isEmpty()) {
                adapChannels = new AdapterCathcupChannels(getActivity(), channelLists, this);
                linearlayoutmanager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                rvChannels.setLayoutManager(linearlayoutmanager);
                rvChannels.setAdapter(adapChannels);
                adapChannels.notifyDataSetChanged();
                rvChannels.setNestedScrollingEnabled(false);
            }

        }


    }

    /**
     * Builds the today and category rows from entry 0. An empty today list hides both the header
     * and its row instead of showing an empty strip.
     */
    private void LoadRecylerViewCat() {


        //Todays Catchups
        ArrayList<CatchupTodays> todaysLists = HomeDrawerMain.mCathcupsList.get(0).getmTodaysCatchups();
        if (!todaysLists.isEmpty()) {
            todaysIndex = 0;
            llTodaysText.setVisibility(View.VISIBLE);
            rvtodays.setVisibility(View.VISIBLE);
            adapTodays = new AdapterTodaysCathups(getActivity(), todaysLists);
            linearlayoutmanager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            rvtodays.setLayoutManager(linearlayoutmanager);
            rvtodays.setAdapter(adapTodays);
            adapTodays.notifyDataSetChanged();
            rvtodays.setNestedScrollingEnabled(false);
        } else {

            llTodaysText.setVisibility(View.GONE);
            rvtodays.setVisibility(View.GONE);
        }

        //Catgories
        catchupCats = 0;
        // Unlike the today row, the category list is attached even when it is empty.
        ArrayList<CatchupCat> catchupsCats = HomeDrawerMain.mCathcupsList.get(0).getmCathcupCat();
        adapCat = new AdapterCathupCateogies(getActivity(), catchupsCats);
        linearlayoutmanager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvCats.setLayoutManager(linearlayoutmanager);
        rvCats.setAdapter(adapCat);
        adapCat.notifyDataSetChanged();
        rvCats.setNestedScrollingEnabled(false);
    }


    /**
     * Shows the home tab bar and tints the five tabs white, except the catch-up tab, which gets
     * colorPrimary; runs again on resume so the highlight returns after other screens change it.
     */
    private void setColorsBottom() {
        HomeDrawerMain.llHome.setVisibility(View.VISIBLE);
        //Home
        HomeDrawerMain.ivHome.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvHome.setTextColor(getResources().getColor(R.color.white));
        //Live
        HomeDrawerMain.ivLive.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvLive.setTextColor(getActivity().getResources().getColor(R.color.white));
        //Videos
        HomeDrawerMain.ivVideos.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvVideos.setTextColor(getActivity().getResources().getColor(R.color.white));
        //Catchup
        HomeDrawerMain.ivCatchup.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvCatchup.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
        //Radios
        HomeDrawerMain.ivRadios.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvRadios.setTextColor(getActivity().getResources().getColor(R.color.white));

    }


    @Override
    public void onClick(View view) {
        // Only the See All label is handled; other views fall through.
        switch (view.getId()) {
            case R.id.tvtodaysSeeall:
                Intent intent = new Intent(getActivity(), TodaysSeeAll.class);
                // todaysIndex is the channel whose lists are shown now.
                intent.putExtra("Index", todaysIndex);
                getActivity().startActivity(intent);


                break;
        }
    }

    /**
     * Locks portrait, reapplies the tab colours, and takes key focus so the back key reaches the
     * listener below.
     */
    @Override
    public void onResume() {
        super.onResume();

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Colors
        setColorsBottom();

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same back handling as the about screen, except the drawer selection id is reset
                // to "1".
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (HomeDrawerMain.drawer.isDrawerOpen(Gravity.START)) {
                        HomeDrawerMain.drawer.closeDrawer(Gravity.START);
                        return true;

                    }
                    CustomDrawerAdapter.id = "1";
                    CustomDrawerAdapter.poss = 0;
                    getActivity().stopService(new Intent(getActivity(), RadioStreamService.class));
                    Intent intent = new Intent(getActivity(), HomeDrawerMain.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Swaps the today and category rows to entry i, which must be a valid index, and points
     * todaysIndex and catchupCats at it for the See All screens. The channel row is left as it is.
     */
    public void LoadRecylerCatchups(int i) {
        todaysIndex = i;
        catchupCats = i;

        ArrayList<CatchupTodays> todaysLists = HomeDrawerMain.mCathcupsList.get(i).getmTodaysCatchups();
        // todaysIndex is already updated above, so See All receives i even when this entry's today
        // row ends up hidden.
        if (!todaysLists.isEmpty()) {
            llTodaysText.setVisibility(View.VISIBLE);
            rvtodays.setVisibility(View.VISIBLE);
            adapTodays = new AdapterTodaysCathups(getActivity(), todaysLists);
            linearlayoutmanager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            rvtodays.setLayoutManager(linearlayoutmanager);
            rvtodays.setAdapter(adapTodays);
            adapTodays.notifyDataSetChanged();
            rvtodays.setNestedScrollingEnabled(false);


        } else {
            llTodaysText.setVisibility(View.GONE);
            rvtodays.setVisibility(View.GONE);
        }

        //Load Cats
        ArrayList<CatchupCat> catchupsCats = HomeDrawerMain.mCathcupsList.get(i).getmCathcupCat();
        adapCat = new AdapterCathupCateogies(getActivity(), catchupsCats);
        linearlayoutmanager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvCats.setLayoutManager(linearlayoutmanager);
        rvCats.setAdapter(adapCat);
        adapCat.notifyDataSetChanged();
        rvCats.setNestedScrollingEnabled(false);
    }


    /**
     * Marks the screen as paused through the static flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("OnPause", "OnPause");
        background = "1";

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("OnDestroy", "onDestroy");
        background = "0";

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("OnDestroyView", "onDestroyView");
        background = "0";

    }
}
