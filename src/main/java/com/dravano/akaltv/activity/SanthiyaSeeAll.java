/*
 * Reads the sub-category position from the "Index" extra, 0 if absent. It hands
 * VideosSeeAll.showGrid an adapter over that entry of HomeDrawerMain.mSanthiyaSubList, which must
 * already hold that index.
 */
package com.dravano.akaltv.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravano.akaltv.adapter.AdapterSanthiyaProgramSeeAll;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

/**
 * Shows every episode of one Gurbani Santhiya sub-category in a two-column grid.
 */
public class SanthiyaSeeAll extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int index = getIntent().getIntExtra("Index", 0);
        VideosSeeAll.showGrid(this, getIntent().getStringExtra("SubCatName"),
                new AdapterSanthiyaProgramSeeAll(this, HomeDrawerMain.mSanthiyaSubList.get(index).getmProgList()));
    }
}
