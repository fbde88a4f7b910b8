/*
 * Built once with its three lists, which the getters return as is. TodaysSeeAll reads
 * getmTodaysCatchups from an entry of HomeDrawerMain.mCathcupsList, so that list must not be null
 * for a channel that can be chosen.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The catch-up lists of one channel: the channel row, its categories and today's catch-ups.
 */
public class Catchups implements Serializable {

    ArrayList<CathcupsChannels> mCathchupsChannel;
    ArrayList<CatchupCat> mCathcupCat;
    ArrayList<CatchupTodays> mTodaysCatchups;

    public Catchups(ArrayList<CathcupsChannels> mCathchupsChannel, ArrayList<CatchupCat> mCathcupCat, ArrayList<CatchupTodays> mTodaysCatchups) {
        this.mCathchupsChannel = mCathchupsChannel;
        this.mCathcupCat = mCathcupCat;
        this.mTodaysCatchups = mTodaysCatchups;
    }

    public ArrayList<CathcupsChannels> getmCathchupsChannel() {
        return mCathchupsChannel;
    }

    public ArrayList<CatchupCat> getmCathcupCat() {
        return mCathcupCat;
    }

    public ArrayList<CatchupTodays> getmTodaysCatchups() {
        return mTodaysCatchups;
    }
}
