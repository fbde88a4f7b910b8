/*
 * All six channel fields are fixed by the constructor, but only the name can be read from outside
 * the package. The rest are package-private with no getters.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;

/**
 * A channel that has catch-ups.
 */
public class CathcupsChannels implements Serializable {

    String channel_id;
    String channel_name;
    String channel_photo;
    String channel_url;
    String channel_rating;
    String channel_desc;

    public CathcupsChannels(String channel_id, String channel_name, String channel_photo, String channel_url, String channel_rating, String channel_desc) {
        this.channel_id = channel_id;
        this.channel_name = channel_name;
        this.channel_photo = channel_photo;
        this.channel_url = channel_url;
        this.channel_rating = channel_rating;
        this.channel_desc = channel_desc;
    }

    public String getChannel_name() {
        return channel_name;
    }
}
