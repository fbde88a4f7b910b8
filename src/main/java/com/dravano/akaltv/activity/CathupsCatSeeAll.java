/*
 * Shows the sub-categories of one catch-up category in a two-column grid. The intent extras give
 * the title, the category position and the catch-up index. The list itself is read from the static
 * HomeDrawerMain.mCathcupsList: first by the catch-up index, then by the category position. Home
 * and back both reset CatchupFragment.background to "0" and finish.
 */
package com.dravano.akaltv.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravano.akaltv.R;
import com.dravano.akaltv.adapter.AdapterCathupsSubCatSeeAll;
import com.dravano.akaltv.fragments.CatchupFragment;
import com.dravano.akaltv.model.CatchupSubCat;
import com.dravano.akaltv.navigationdraweractivity.HomeDrawerMain;

import java.util.ArrayList;

public class CathupsCatSeeAll extends AppCompatActivity {
    /**
     * Two grid columns. catPos and Catchupsindex stay 0 when the extras are absent.
     */
    int NumberOfColumns = 2,catPos,Catchupsindex;
    RecyclerView rv;
    AdapterCathupsSubCatSeeAll adapSubCat;
    String CathcupsName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoseeall);
        init();
        getBundleData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        this.setTitle(CathcupsName);
        loadSubCategories();
    }

    private void getBundleData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            try {
                CathcupsName=bundle.getString("CatsName");
                // getInt returns 0 for a missing key, so the first entry is used.
                catPos=bundle.getInt("CatsPos");
                Catchupsindex=bundle.getInt("CatsIndex");

            } catch (Exception e) {

            }
        }
    }

    private void init() {
        rv = (RecyclerView) findViewById(R.id.videosSeeAll);

    }

    private void loadSubCategories() {
        // Both indices must fall within the lists HomeDrawerMain filled, or get throws
        // IndexOutOfBoundsException.
        ArrayList<CatchupSubCat> mCathcupSubCat=HomeDrawerMain.mCathcupsList.get(Catchupsindex).getmCathcupCat().get(catPos).getCatchupSubCat();
        //adapter
        adapSubCat = new AdapterCathupsSubCatSeeAll(CathupsCatSeeAll.this, mCathcupSubCat);

        // set layout manager
        rv.setLayoutManager(new GridLayoutManager(CathupsCatSeeAll.this, NumberOfColumns));
        rv.setAdapter(adapSubCat);
        adapSubCat.notifyDataSetChanged();
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                CatchupFragment.background="0";
                this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        // super already finishes the activity. The flag is reset after it.
        super.onBackPressed();
        CatchupFragment.background="0";
        this.finish();
    }
}
