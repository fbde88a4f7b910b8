/*
 * Supplies one ImageFragment per image URL to a ViewPager. Each URL is paired with the id at the
 * same index, and every page gets the same type and ad key.
 */
package com.dravano.akaltv.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dravano.akaltv.fragments.ImageFragment;

import java.util.ArrayList;

public class ViewPagerAdapters extends FragmentStatePagerAdapter {

    private ArrayList<String> idss;
    private ArrayList<String> itemData;
    private int type;
    private String adUnit;
    private Context mContext;

    public ViewPagerAdapters(FragmentManager fm, ArrayList<String> idss, ArrayList<String> itemData, int type, String adUnit, Context context) {
        super(fm);
        this.mContext = context;
        this.idss = idss;
        this.itemData = itemData;
        this.type = type;
        this.adUnit = adUnit;
    }

    @Override
    public int getCount() {
        // The page count follows the URL list, so the id list must be at least as long to avoid an
        // out-of-range lookup in getItem.
        return itemData.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment is built whenever the pager asks for page i; the state-saving base class
        // decides when pages are dropped and later restored.
        ImageFragment fragment = ImageFragment.newInstance(mContext);
        fragment.setImageList(idss.get(i), itemData.get(i), type, adUnit);
        return fragment;
    }
}
