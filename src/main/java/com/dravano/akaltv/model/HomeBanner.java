/*
 * bannerArrayList starts empty, so an unfilled row gives an empty list rather than null unless
 * setBannerArrayList is passed null. The getter returns the list itself.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the home banners, with the banners of its slots.
 */
public class HomeBanner implements Serializable {

    int bannerRowId;
    ArrayList<Banners> bannerArrayList = new ArrayList<>();

    public void setBannerRowId(int bannerRowId) {
        this.bannerRowId = bannerRowId;
    }

    public ArrayList<Banners> getBannerArrayList() {
        return bannerArrayList;
    }

    public void setBannerArrayList(ArrayList<Banners> bannerArrayList) {
        this.bannerArrayList = bannerArrayList;
    }
}
