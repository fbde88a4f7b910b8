/*
 * Groups a list of SanthiyaProgramsModel entries under a sub-category id, a name and a
 * subCategoryLog string. It is Serializable, so the whole group, list included, can be written out
 * together.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SanthiyaSubCatList implements Serializable {

    String subCategoryId;
    String subCategoryName;
    String subCategoryLog;
    /**
     * Starts as an empty list, so an object built with the empty constructor can be iterated at
     * once. The four-argument constructor and setmProgList replace it with the caller's own list
     * object, which may be null.
     */
    ArrayList<SanthiyaProgramsModel> mProgList = new ArrayList<>();

    public SanthiyaSubCatList() {
    }

    public SanthiyaSubCatList(String subCategoryId, String subCategoryName, String subCategoryLog, ArrayList<SanthiyaProgramsModel> mProgList) {
        this.subCategoryId = subCategoryId;
        this.subCategoryName = subCategoryName;
        this.subCategoryLog = subCategoryLog;
        this.mProgList = mProgList;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getSubCategoryLog() {
        return subCategoryLog;
    }

    public void setSubCategoryLog(String subCategoryLog) {
        this.subCategoryLog = subCategoryLog;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object's
     * contents.
     */
    public ArrayList<SanthiyaProgramsModel> getmProgList() {
        return mProgList;
    }

    public void setmProgList(ArrayList<SanthiyaProgramsModel> mProgList) {
        this.mProgList = mProgList;
    }
}
