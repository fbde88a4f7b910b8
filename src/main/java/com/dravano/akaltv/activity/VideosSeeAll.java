/*
 * onCreate picks the sub-category by the "VideosIndex" extra, 0 if absent, from
 * HomeDrawerMain.mSubList, which must already be loaded. It then passes the title and an adapter
 * to showGrid. SanthiyaSeeAll and TodaysSeeAll call showGrid too, so a change to it changes all
 * three screens.
 */
package com.dravano.akaltv.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.AdapterVideosSeeAll;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

/**
 * Shows every programme of one video sub-category in a two-column grid.
 */
public class VideosSeeAll extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int index = getIntent().getIntExtra("VideosIndex", 0);
        showGrid(this, getIntent().getStringExtra("VideosSubName"),
                new AdapterVideosSeeAll(this, HomeDrawerMain.mSubList.get(index).getmProgramslist()));
    }

    /**
     * The see-all screens' layout, built like CathupsCatSeeAll: the title and a two-column grid.
     */
    static void showGrid(AppCompatActivity activity, String title, RecyclerView.Adapter<?> adapter) {
        activity.setContentView(R.layout.videoseeall);
        // setStatusBarColor exists only from API 21 and takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both sit behind this check; older devices keep
        // the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
        }
        activity.setTitle(title);
        // The grid's RecyclerView must be in the videoseeall layout set just above, or this lookup
        // finds nothing.
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.videosSeeAll);
        rv.setLayoutManager(new GridLayoutManager(activity, 2));
        rv.setAdapter(adapter);
    }
}
