/*
 * A channel record whose constructor fixes all nine values, with no setters. The getters expose
 * every field except the rating and the description.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;

/**
 * A live TV channel with its donation settings.
 */
public class LiveChannels implements Serializable {

    String channelId;
    String channelName;
    String channelPhoto;
    String channelUrl;
    String channelRating;
    String channelDesc;
    /**
     * The three donation fields are stored as the server sent them. Nothing here checks that a
     * channel with a donation id also has an amount or remarks.
     */
    String channelDonationId;
    String channelDonation;
    String channelDonationRemarks;

    public LiveChannels(String channelId, String channelName, String channelPhoto, String channelUrl, String channelRating, String channelDesc, String channelDonationId, String channelDonation, String channelDonationRemarks) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelPhoto = channelPhoto;
        this.channelUrl = channelUrl;
        this.channelRating = channelRating;
        this.channelDesc = channelDesc;
        this.channelDonationId = channelDonationId;
        this.channelDonation = channelDonation;
        this.channelDonationRemarks = channelDonationRemarks;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelPhoto() {
        return channelPhoto;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public String getChannelDonationId() {
        return channelDonationId;
    }

    public String getChannelDonation() {
        return channelDonation;
    }

    public String getChannelDonationRemarks() {
        return channelDonationRemarks;
    }
}
