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
    int NumberOfColumns = 2, VideosIndex;
    RecyclerView rv;
    AdapterVideosSeeAll adapVideos;
    String VideosSubName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoseeall);
        rv = (RecyclerView) findViewById(R.id.videosSeeAll);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            VideosSubName = bundle.getString("VideosSubName");
            VideosIndex = bundle.getInt("VideosIndex");
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        this.setTitle(VideosSubName);
        adapVideos = new AdapterVideosSeeAll(VideosSeeAll.this, HomeDrawerMain.mSubList.get(VideosIndex).getmProgramslist());
        rv.setLayoutManager(new GridLayoutManager(VideosSeeAll.this, NumberOfColumns));
        rv.setAdapter(adapVideos);
        adapVideos.notifyDataSetChanged();
    }
}
