/*
 * All six values are fixed by the constructor and there are no setters. catchupId is stored but
 * has no getter, so it is readable only inside the package.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;

/**
 * A catch-up as getChannelDetailCatchup lists it.
 */
public class CatchupDetailsModel implements Serializable {

    String catchupId;
    String catchupName;
    String catchupSubName;
    /**
     * Kept as the server's text; nothing here parses it as a time.
     */
    String catchupTime;
    String catchupUrl;
    String catchupLogo;

    public CatchupDetailsModel(String catchupId, String catchupName, String catchupSubName, String catchupTime, String catchupUrl, String catchupLogo) {
        this.catchupId = catchupId;
        this.catchupName = catchupName;
        this.catchupSubName = catchupSubName;
        this.catchupTime = catchupTime;
        this.catchupUrl = catchupUrl;
        this.catchupLogo = catchupLogo;
    }

    public String getCatchupName() {
        return catchupName;
    }

    public String getCatchupSubName() {
        return catchupSubName;
    }

    public String getCatchupTime() {
        return catchupTime;
    }

    public String getCatchupUrl() {
        return catchupUrl;
    }

    public String getCatchupLogo() {
        return catchupLogo;
    }
}
