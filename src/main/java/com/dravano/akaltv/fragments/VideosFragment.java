/*
 * Shows the video catalogue in HomeDrawerMain.mSubList as two lists: a horizontal row of
 * categories and a vertical list of the first category's programs. onCreateView builds both
 * adapters unless the catalogue is empty, and tints the Videos tab in the host's bottom bar.
 * onResume repeats the tint and pins portrait. It also adds a back-key handler that either closes
 * the drawer or stops the radio service and restarts HomeDrawerMain in a fresh task.
 */
package com.dravano.akaltv.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.AdapterVideoCategoryName;
import com.dravano.akaltv.adapter.AdapterVideos;
import com.dravano.akaltv.adapter.Adapter_category_program;
import com.dravano.akaltv.adapter.CustomDrawerAdapter;
import com.dravano.akaltv.model.ProgramsModel;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;
import com.dravano.akaltv.service.RadioStreamService;

import java.util.ArrayList;

public class VideosFragment extends Fragment implements View.OnClickListener {
    /**
     * Public static, so code outside this fragment can reach both lists; init assigns them each
     * time the view is created.
     */
    public static RecyclerView rv_category_name, rv_sub_prg;
    AdapterVideos adap;
    LinearLayoutManager linearlayoutmanager;
    public static String background = "0";
    AdapterVideoCategoryName adapterVideoCategoryName;
    Adapter_category_program adapter_category_program;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_videoupdate, container, false);
        init(v);
        getActivity().setTitle(getActivity().getResources().getString(R.string.Videos));
        setColorsBottom();
        // An empty catalogue shows a toast and leaves both lists without adapters, which also
        // keeps the get(0) in LoadRecylerView from throwing.
        if (HomeDrawerMain.mSubList.isEmpty()) {
            Toast.makeText(getActivity(), "No Data...!", Toast.LENGTH_SHORT).show();
        } else
            LoadRecylerView();
        HomeDrawerMain.ivSearch.setVisibility(View.VISIBLE);
        return v;

    }

    private void LoadRecylerView() {
        // Sets AdapterVideoCategoryName's static poss to 0 before the adapter is built, so no
        // value from an earlier visit carries over.
        AdapterVideoCategoryName.poss = 0;
        adapterVideoCategoryName = new AdapterVideoCategoryName(getActivity(), HomeDrawerMain.mSubList);
        linearlayoutmanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_category_name.setLayoutManager(linearlayoutmanager);
        rv_category_name.setAdapter(adapterVideoCategoryName);

        // The lower list starts with the programs of the first category in mSubList.
        ArrayList<ProgramsModel> mainlist = HomeDrawerMain.mSubList.get(0).getmProgramslist();
        adapter_category_program = new Adapter_category_program(getActivity(), mainlist);
        // The layout manager field is reused here; each RecyclerView keeps the instance it was
        // given.
        linearlayoutmanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_sub_prg.setLayoutManager(linearlayoutmanager);
        rv_sub_prg.setAdapter(adapter_category_program);
    }

    private void init(View v) {
        rv_category_name = (RecyclerView) v.findViewById(R.id.rv_category_name);
        rv_sub_prg = (RecyclerView) v.findViewById(R.id.videomainRecylerView);
    }

    @SuppressLint("ResourceAsColor")
    private void setColorsBottom() {
        HomeDrawerMain.llHome.setVisibility(View.VISIBLE);
        HomeDrawerMain.ivHome.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvHome.setTextColor(getResources().getColor(R.color.white));

        HomeDrawerMain.ivLive.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvLive.setTextColor(getActivity().getResources().getColor(R.color.white));

        HomeDrawerMain.ivVideos.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvVideos.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

        HomeDrawerMain.ivCatchup.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvCatchup.setTextColor(getActivity().getResources().getColor(R.color.white));

        HomeDrawerMain.ivRadios.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        HomeDrawerMain.tvRadios.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        hideSocialIcons();
        // Resets HomeDrawerMain.background to "0" on every resume of this screen.
        HomeDrawerMain.background = "0";
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setColorsBottom();
        // The root view must be focusable and focused to receive the back key in the listener
        // below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up of BACK is handled; key-down events and other keys return false
                // and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // handle back button's click listener
                    if (HomeDrawerMain.drawer.isDrawerOpen(GravityCompat.START)) {
                        HomeDrawerMain.drawer.closeDrawer(GravityCompat.START);
                        return true;
                    } else {
                        // Leaving Videos with back resets CustomDrawerAdapter's id and poss, stops
                        // RadioStreamService, and relaunches HomeDrawerMain with CLEAR_TOP,
                        // CLEAR_TASK and NEW_TASK. The existing task is cleared and the home
                        // activity starts fresh as its root.
                        CustomDrawerAdapter.id = "1";
                        CustomDrawerAdapter.poss = 0;
                        getActivity().stopService(new Intent(getActivity(), RadioStreamService.class));
                        Intent in = new Intent(getActivity(), HomeDrawerMain.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);
                        return true;
                    }
                }
                return false;
            }
        });

    }

    private void hideSocialIcons() {
        HomeDrawerMain.ivfb.setVisibility(View.GONE);
        HomeDrawerMain.ivInsta.setVisibility(View.GONE);
        HomeDrawerMain.ivTwit.setVisibility(View.GONE);
        HomeDrawerMain.ivYoutube.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("OnPause", "OnPasue");
    }
}
