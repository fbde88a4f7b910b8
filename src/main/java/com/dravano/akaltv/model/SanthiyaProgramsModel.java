/*
 * Carries one episode record for SanthiyaSubCatList as ten String fields. It has the same field
 * names, accessors and toString layout as ProgramsModel, but it is a separate type, so a value of
 * one cannot go into a list of the other without copying each field across. Fields are set through
 * the ten-argument constructor, or through the setters after the empty one, and stay null until
 * set. Being Serializable lets it travel inside a serialized SanthiyaSubCatList.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;

public class SanthiyaProgramsModel implements Serializable {

    /**
     * Package access lets other classes in this package read or write these fields directly,
     * skipping the setters.
     */
    String episodeId;
    String episodeName;
    String episodeSubName;
    String episodeDate;
    String episodeDesc;
    String episodeImage;
    /**
     * Stored as text with no parsing, so "07" and "7" are different values and comparisons go by
     * characters, not by number.
     */
    String episodeNo;
    String videoId;
    String episodeType;
    String episodeUrl;

    public SanthiyaProgramsModel() {
    }

    /**
     * Arguments bind to fields purely by position; since all ten are Strings, a wrong order
     * compiles and shows up only as misplaced text.
     */
    public SanthiyaProgramsModel(String episodeId, String episodeName, String episodeSubName, String episodeDate, String episodeDesc,
                                 String episodeImage, String episodeNo, String videoId, String episodeType, String episodeUrl) {
        this.episodeId = episodeId;
        this.episodeName = episodeName;
        this.episodeSubName = episodeSubName;
        this.episodeDate = episodeDate;
        this.episodeDesc = episodeDesc;
        this.episodeImage = episodeImage;
        this.episodeNo = episodeNo;
        this.videoId = videoId;
        this.episodeType = episodeType;
        this.episodeUrl = episodeUrl;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public String getEpisodeSubName() {
        return episodeSubName;
    }

    public void setEpisodeSubName(String episodeSubName) {
        this.episodeSubName = episodeSubName;
    }

    public String getEpisodeDate() {
        return episodeDate;
    }

    public void setEpisodeDate(String episodeDate) {
        this.episodeDate = episodeDate;
    }

    public String getEpisodeDesc() {
        return episodeDesc;
    }

    public void setEpisodeDesc(String episodeDesc) {
        this.episodeDesc = episodeDesc;
    }

    public String getEpisodeImage() {
        return episodeImage;
    }

    public void setEpisodeImage(String episodeImage) {
        this.episodeImage = episodeImage;
    }

    public String getEpisodeNo() {
        return episodeNo;
    }

    public void setEpisodeNo(String episodeNo) {
        this.episodeNo = episodeNo;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getEpisodeType() {
        return episodeType;
    }

    public void setEpisodeType(String episodeType) {
        this.episodeType = episodeType;
    }

    public String getEpisodeUrl() {
        return episodeUrl;
    }

    public void setEpisodeUrl(String episodeUrl) {
        this.episodeUrl = episodeUrl;
    }

    /**
     * A null field appears as 'null' in the output, which reads the same as a field holding the
     * string null.
     */
    @Override
    public String toString() {
        return "SanthiyaProgramsModel{" +
                "episodeId='" + episodeId + '\'' +
                ", episodeName='" + episodeName + '\'' +
                ", episodeSubName='" + episodeSubName + '\'' +
                ", episodeDate='" + episodeDate + '\'' +
                ", episodeDesc='" + episodeDesc + '\'' +
                ", episodeImage='" + episodeImage + '\'' +
                ", episodeNo='" + episodeNo + '\'' +
                ", videoId='" + videoId + '\'' +
                ", episodeType='" + episodeType + '\'' +
                ", episodeUrl='" + episodeUrl + '\'' +
                '}';
    }
}
