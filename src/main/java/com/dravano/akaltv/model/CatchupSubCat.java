/*
 * Values are fixed in the constructor, and the field names follow the server's snake_case keys.
 * catchup_url is stored but has no getter, so it is readable only inside the package, for example
 * by CatchupTodays.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;

/**
 * One catch-up of a category, as getLiveTv lists it.
 */
public class CatchupSubCat implements Serializable {

    String catchup_id;
    String channel_id;
    String catchup_name;
    String catchup_time;
    String catchup_url;
    String catchup_logo;

    public CatchupSubCat(String catchup_id, String channel_id, String catchup_name, String catchup_time, String catchup_url, String catchup_logo) {
        this.catchup_id = catchup_id;
        this.channel_id = channel_id;
        this.catchup_name = catchup_name;
        this.catchup_time = catchup_time;
        this.catchup_url = catchup_url;
        this.catchup_logo = catchup_logo;
    }

    public String getCatchup_id() {
        return catchup_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getCatchup_name() {
        return catchup_name;
    }

    public String getCatchup_time() {
        return catchup_time;
    }

    public String getCatchup_logo() {
        return catchup_logo;
    }
}
