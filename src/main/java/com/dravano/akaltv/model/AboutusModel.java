/*
 * Holds four contact fields fixed by the constructor. There are no setters, and the mobile number
 * has no getter, so it is readable only inside the package.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;

/**
 * A contact of the vendor's about-us answer.
 */
public class AboutusModel implements Serializable {

    String contactName;
    String contactMobile;
    String contactAddress;
    String contactPincode;

    public AboutusModel(String contactName, String contactMobile, String contactAddress, String contactPincode) {
        this.contactName = contactName;
        this.contactMobile = contactMobile;
        this.contactAddress = contactAddress;
        this.contactPincode = contactPincode;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getContactPincode() {
        return contactPincode;
    }
}
