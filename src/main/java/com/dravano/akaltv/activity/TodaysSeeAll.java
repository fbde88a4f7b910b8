/*
 * Picks the channel by the "Index" extra, 0 if absent, from HomeDrawerMain.mCathcupsList, which
 * must already hold that index. It gives VideosSeeAll.showGrid an adapter over that channel's list
 * of today's catch-ups, titled with the Today string.
 */
package com.dravano.akaltv.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.AdapterTodaysCathupsSeeAl;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

/**
 * Shows today's catch-ups of the channel chosen on the catch-up screen in a two-column grid.
 */
public class TodaysSeeAll extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int index = getIntent().getIntExtra("Index", 0);
        VideosSeeAll.showGrid(this, getResources().getString(R.string.Today),
                new AdapterTodaysCathupsSeeAl(this, HomeDrawerMain.mCathcupsList.get(index).getmTodaysCatchups()));
    }
}
