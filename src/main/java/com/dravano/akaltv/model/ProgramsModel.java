/*
 * Carries one episode record as ten String fields. The fields are filled either all at once
 * through the ten-argument constructor, or one by one through the setters after the empty
 * constructor. Nothing is validated or converted, so ids, numbers and dates stay exactly as given,
 * and any field not set stays null. SubCategories keeps a list of these, and being Serializable
 * lets an instance, or that whole list, be written out as bytes.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;

public class ProgramsModel implements Serializable {

    /**
     * Fields have package access, so code in com.dravano.akaltv.model can read or overwrite them
     * directly without going through the setters.
     */
    String episodeId;
    String episodeName;
    String episodeSubName;
    String episodeDate;
    String episodeDesc;
    String episodeImage;
    /**
     * Held as text, so ordering by it is by characters: "10" sorts before "9" unless the caller
     * parses it to a number first.
     */
    String episodeNo;
    String videoId;
    String episodeType;
    String episodeUrl;

    public ProgramsModel() {
    }

    /**
     * Arguments bind to fields by position and are all Strings. Swapping two of them, such as
     * videoId and episodeUrl, compiles and quietly stores each in the other's field.
     */
    public ProgramsModel(String episodeId, String episodeName, String episodeSubName, String episodeDate, String episodeDesc, String episodeImage, String episodeNo, String videoId, String episodeType, String episodeUrl) {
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
     * String concatenation prints a null field as the word null inside quotes, for example
     * episodeName='null', so this text cannot tell a null from the literal string null.
     */
    @Override
    public String toString() {
        return "ProgramsModel{" +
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
