/*
 * A plain holder filled through setters; the lists stay null and type stays 0 until set.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One banner slot: the ids and image URLs of its pages, its type and its ad unit.
 */
public class Banners implements Serializable {

    ArrayList<String> ids;
    int type;
    ArrayList<String> imageUrl;
    String adKey;

    /**
     * Getters return the stored lists themselves, so a change made through them changes this
     * banner.
     */
    public ArrayList<String> getIds() {
        return ids;
    }

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ArrayList<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAdKey() {
        return adKey;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }
}
