package com.dravano.akaltv.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.AdapterTodaysCathupsSeeAl;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

/**
 * Shows today's catch-ups of the channel chosen on the catch-up screen in a two-column grid.
 */
public class TodaysSeeAll extends AppCompatActivity {
    int NumberOfColumns = 2, Index;
    RecyclerView rv;
    AdapterTodaysCathupsSeeAl adapTodays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoseeall);
        rv = (RecyclerView) findViewById(R.id.videosSeeAll);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            Index = bundle.getInt("Index");
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        this.setTitle(getResources().getString(R.string.Today));
        adapTodays = new AdapterTodaysCathupsSeeAl(TodaysSeeAll.this, HomeDrawerMain.mCathcupsList.get(Index).getmTodaysCatchups());
        rv.setLayoutManager(new GridLayoutManager(TodaysSeeAll.this, NumberOfColumns));
        rv.setAdapter(adapTodays);
        adapTodays.notifyDataSetChanged();
    }
}
