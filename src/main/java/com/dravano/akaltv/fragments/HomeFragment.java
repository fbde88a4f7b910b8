/*
 * Shows the home screen as a vertical list of banners taken from
 * HomeDrawerMain.homeBannerArrayList, which the hosting drawer activity fills. It shares state
 * with HomeDrawerMain and CustomDrawerAdapter only through their static fields, so those views and
 * the drawer must exist before onCreateView and onResume run. Each onResume hides the host's
 * social icons, highlights the home tab in the bottom bar, locks portrait and installs a back-key
 * handler. That handler closes an open drawer first; otherwise it stops radio playback and
 * relaunches the drawer activity.
 */
package com.dravano.akaltv.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.CustomDrawerAdapter;
import com.dravano.akaltv.adapter.HomeRecyclerBannerAdapter;
import com.dravano.akaltv.model.Livetv;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;
import com.dravano.akaltv.service.RadioStreamService;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeFragment extends Fragment implements View.OnClickListener {

    public static String live;
    public static String menuID;
    ProgressBar pb;
    SeekBar seekProgress;
    public static String mainBannerId;
    public static String aboutUsBannerId;
    public static String videoInterstitialId;
    public static String videoSeeAllBannerId;
    public static String homeBannerId;

    public static CustomDrawerAdapter adapter;
    public static ArrayList<Livetv> mLiveTvList = new ArrayList<>();
    private HomeRecyclerBannerAdapter homeBannerAdapter;
    private RecyclerView bannerRecy;

    /**
     * Set back to "0" in onDestroy.
     */
    public static String adMob = "0";
    public static String checkAdmob = "0";
    
    public static Context mContext;


    PublisherAdView adViewContainer;

    PublisherAdView mAdView;


    @Override
    public void onClick(View view) {

        switch (view.getId()) {


        }
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.homefragment, container, false);
        getActivity().setTitle(getActivity().getResources().getString(R.string.Notice));

        // Must run before the adapter is set below, since it assigns bannerRecy and its layout
        // manager.
        initWidgets(view);


        // Search is hidden on the host toolbar while this screen is shown; the fragment never
        // makes it visible again.
        HomeDrawerMain.ivSearch.setVisibility(View.GONE);

        // The list is read once, when the view is created; banners added to it later appear only
        // after the view is built again.
        if (HomeDrawerMain.homeBannerArrayList.isEmpty()) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.NoData), Toast.LENGTH_SHORT).show();
        } else {
            // The child fragment manager makes any fragments the adapter creates belong to this
            // fragment, so they go away with its view.
            homeBannerAdapter = new HomeRecyclerBannerAdapter(getChildFragmentManager(), getActivity(), getContext(), HomeDrawerMain.homeBannerArrayList);
            bannerRecy.setAdapter(homeBannerAdapter);
        }

        return view;
    }

    /**
     * The four social icons live on the host activity; hiding them here on every resume keeps them
     * off this screen.
     */
    private void hideSocialIcons() {


        HomeDrawerMain.ivfb.setVisibility(View.GONE);

        HomeDrawerMain.ivInsta.setVisibility(View.GONE);

        HomeDrawerMain.ivTwit.setVisibility(View.GONE);

        HomeDrawerMain.ivYoutube.setVisibility(View.GONE);


    }

    private void initWidgets(View view) {


        adViewContainer = (PublisherAdView) view.findViewById(R.id.publisherAdView);


        bannerRecy = (RecyclerView) view.findViewById(R.id.banner_view_pager_list);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full layout pass.
        bannerRecy.setHasFixedSize(true);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        bannerRecy.setLayoutManager(layoutManager);
        bannerRecy.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Makes llHome visible and tints the home tab icon and label with colorPrimary; the other four
     * tabs (live, videos, catchup, radios) are reset to white.
     */
    private void setColorsBottom() {
        HomeDrawerMain.llHome.setVisibility(View.VISIBLE);
        HomeDrawerMain.ivHome.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvHome.setTextColor(getResources().getColor(R.color.colorPrimary));

        HomeDrawerMain.ivLive.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvLive.setTextColor(getActivity().getResources().getColor(R.color.white));

        HomeDrawerMain.ivVideos.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvVideos.setTextColor(getActivity().getResources().getColor(R.color.white));

        HomeDrawerMain.ivCatchup.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvCatchup.setTextColor(getActivity().getResources().getColor(R.color.white));

        HomeDrawerMain.ivRadios.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvRadios.setTextColor(getActivity().getResources().getColor(R.color.white));

    }

    /**
     * Turns a JSON-like list text into items, e.g. ["a","b"] loses its quotes and brackets to give
     * a,b, which splits into [a, b]; commas inside an item would split it too.
     */
    private ArrayList<String> convertStringInArray(String str) {
        str = str.replace("\"", "");
        str = str.replace("[", "");
        str = str.replace("]", "");
        return new ArrayList<>(Arrays.asList(str.split(",")));
    }


    @Override
    public void onResume() {
        super.onResume();


        hideSocialIcons();

        setColorsBottom();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The view must be focusable and focused, or the key listener set below receives no key
        // events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only key-up is handled, so one back press acts once instead of once for down and
                // once for up.
                if (!(event.getAction() == KeyEvent.ACTION_UP)) return false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // An open drawer takes the first back press; only with the drawer closed does
                    // back leave this screen.
                    if (HomeDrawerMain.drawer.isDrawerOpen(GravityCompat.START)) {
                        HomeDrawerMain.drawer.closeDrawer(GravityCompat.START);
                    } else {
                        // Back on home restarts the drawer activity and stops radio playback
                        CustomDrawerAdapter.id="1";
                        // The drawer adapter's static id and position are reset before the
                        // activity is launched again.
                        CustomDrawerAdapter.poss=0;
                        getActivity().stopService(new Intent(getActivity(), RadioStreamService.class));
                        getActivity().startActivity(new Intent(getActivity(), HomeDrawerMain.class));
                    }
                    // Returning true consumes the back press, so the default back handling does
                    // not also run.
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        checkAdmob = "0";
    }


}
