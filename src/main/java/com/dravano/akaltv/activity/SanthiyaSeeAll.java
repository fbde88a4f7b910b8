package com.dravano.akaltv.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.AdapterSanthiyaProgramSeeAll;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

/**
 * Shows every episode of one Gurbani Santhiya sub-category in a two-column grid.
 */
public class SanthiyaSeeAll extends AppCompatActivity {
    int NumberOfColumns = 2, Index;
    RecyclerView rv;
    AdapterSanthiyaProgramSeeAll adapSanthiya;
    String SubCatName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoseeall);
        rv = (RecyclerView) findViewById(R.id.videosSeeAll);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            SubCatName = bundle.getString("SubCatName");
            Index = bundle.getInt("Index");
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        this.setTitle(SubCatName);
        adapSanthiya = new AdapterSanthiyaProgramSeeAll(SanthiyaSeeAll.this, HomeDrawerMain.mSanthiyaSubList.get(Index).getmProgList());
        rv.setLayoutManager(new GridLayoutManager(SanthiyaSeeAll.this, NumberOfColumns));
        rv.setAdapter(adapSanthiya);
        adapSanthiya.notifyDataSetChanged();
    }
}
