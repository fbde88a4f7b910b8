/*
 * Holds one search result as ten String fields that mirror ProgramsModel's fields under snake_case
 * names such as episode_id and video_id. Values are set through the ten-argument constructor, or
 * by the setters after the empty one. Unlike the other episode classes it declares no toString, so
 * printing an instance gives only the class name and hash code from Object. It is Serializable,
 * and its accessors repeat the snake_case names, as in getEpisode_id.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;

public class Search implements Serializable {

    /**
     * Package access means same-package code can set these fields without using the setters.
     */
    String episode_id;
    String episode_name;
    String episode_sub_name;
    String episode_date;
    String episode_desc;
    String episode_image;
    /**
     * Kept as a String, so "12" compares below "2" by characters; parse it before sorting by
     * number.
     */
    String episode_no;
    String video_id;
    String episode_type;
    String episode_url;

    public Search() {
    }

    /**
     * All ten parameters are Strings bound by position, so their order must match the field list
     * exactly; a swap compiles without complaint.
     */
    public Search(String episode_id, String episode_name, String episode_sub_name, String episode_date, String episode_desc, String episode_image, String episode_no, String video_id, String episode_type, String episode_url) {
        this.episode_id = episode_id;
        this.episode_name = episode_name;
        this.episode_sub_name = episode_sub_name;
        this.episode_date = episode_date;
        this.episode_desc = episode_desc;
        this.episode_image = episode_image;
        this.episode_no = episode_no;
        this.video_id = video_id;
        this.episode_type = episode_type;
        this.episode_url = episode_url;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public String getEpisode_name() {
        return episode_name;
    }

    public void setEpisode_name(String episode_name) {
        this.episode_name = episode_name;
    }

    public String getEpisode_sub_name() {
        return episode_sub_name;
    }

    public void setEpisode_sub_name(String episode_sub_name) {
        this.episode_sub_name = episode_sub_name;
    }

    public String getEpisode_date() {
        return episode_date;
    }

    public void setEpisode_date(String episode_date) {
        this.episode_date = episode_date;
    }

    public String getEpisode_desc() {
        return episode_desc;
    }

    public void setEpisode_desc(String episode_desc) {
        this.episode_desc = episode_desc;
    }

    public String getEpisode_image() {
        return episode_image;
    }

    public void setEpisode_image(String episode_image) {
        this.episode_image = episode_image;
    }

    public String getEpisode_no() {
        return episode_no;
    }

    public void setEpisode_no(String episode_no) {
        this.episode_no = episode_no;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getEpisode_type() {
        return episode_type;
    }

    public void setEpisode_type(String episode_type) {
        this.episode_type = episode_type;
    }

    public String getEpisode_url() {
        return episode_url;
    }

    public void setEpisode_url(String episode_url) {
        this.episode_url = episode_url;
    }
}
