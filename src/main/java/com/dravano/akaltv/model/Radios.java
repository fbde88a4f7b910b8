/*
 * Stores one radio entry as five String fields, passed together to the five-argument constructor
 * or set one at a time after the empty constructor; unset fields stay null. The snake_case names
 * carry through to the getters and setters, so callers use getRadio_url rather than getRadioUrl.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;

public class Radios implements Serializable {

    String radio_id;
    String radio_name;
    String radio_desc;
    String radio_logo;
    String radio_url;

    public Radios() {
    }

    /**
     * All five arguments are Strings, so the compiler cannot catch them being passed in the wrong
     * order.
     */
    public Radios(String radio_id, String radio_name, String radio_desc, String radio_logo, String radio_url) {
        this.radio_id = radio_id;
        this.radio_name = radio_name;
        this.radio_desc = radio_desc;
        this.radio_logo = radio_logo;
        this.radio_url = radio_url;
    }

    public String getRadio_id() {
        return radio_id;
    }

    public void setRadio_id(String radio_id) {
        this.radio_id = radio_id;
    }

    public String getRadio_name() {
        return radio_name;
    }

    public void setRadio_name(String radio_name) {
        this.radio_name = radio_name;
    }

    public String getRadio_desc() {
        return radio_desc;
    }

    public void setRadio_desc(String radio_desc) {
        this.radio_desc = radio_desc;
    }

    public String getRadio_logo() {
        return radio_logo;
    }

    public void setRadio_logo(String radio_logo) {
        this.radio_logo = radio_logo;
    }

    public String getRadio_url() {
        return radio_url;
    }

    public void setRadio_url(String radio_url) {
        this.radio_url = radio_url;
    }

    /**
     * Fields print in declaration order, each wrapped in single quotes, with a null shown as null.
     */
    @Override
    public String toString() {
        return "Radios{" +
                "radio_id='" + radio_id + '\'' +
                ", radio_name='" + radio_name + '\'' +
                ", radio_desc='" + radio_desc + '\'' +
                ", radio_logo='" + radio_logo + '\'' +
                ", radio_url='" + radio_url + '\'' +
                '}';
    }
}
