/*
 * Pairs a category name with its catch-up list. Both are fixed in the constructor, and the list is
 * returned as is, so callers share it.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A catch-up category of one channel with its catch-ups.
 */
public class CatchupCat implements Serializable {

    String catch_show_name;
    ArrayList<CatchupSubCat> catchupSubCat;

    public CatchupCat(String catch_show_name, ArrayList<CatchupSubCat> catchupSubCat) {
        this.catch_show_name = catch_show_name;
        this.catchupSubCat = catchupSubCat;
    }

    public String getCatch_show_name() {
        return catch_show_name;
    }

    public ArrayList<CatchupSubCat> getCatchupSubCat() {
        return catchupSubCat;
    }
}
