/*
 * Adds nothing of its own; the constructor passes all six values to CatchupSubCat, so the two
 * types differ only in which list holds them.
 */
package com.dravano.akaltv.model;

/**
 * One of today's catch-ups of a channel; the same fields as a category's catch-up.
 */
public class CatchupTodays extends CatchupSubCat {

    public CatchupTodays(String catchup_id, String channel_id, String catchup_name, String catchup_time, String catchup_url, String catchup_logo) {
        super(catchup_id, channel_id, catchup_name, catchup_time, catchup_url, catchup_logo);
    }
}
