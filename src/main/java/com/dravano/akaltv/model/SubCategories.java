/*
 * Groups a list of ProgramsModel episodes under a sub-category id, a name and a logo string. The
 * list starts empty, but the four-argument constructor and setmProgramslist store the caller's
 * list object itself. Later changes to that list therefore show up here, and a null argument
 * leaves the field null.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SubCategories implements Serializable {

    String subCategoryId;
    String subCategoryName;
    String subCategoryLogo;
    ArrayList<ProgramsModel> mProgramslist = new ArrayList<>();

    public SubCategories() {
    }

    public SubCategories(String subCategoryId, String subCategoryName, String subCategoryLogo, ArrayList<ProgramsModel> mProgramslist) {
        this.subCategoryId = subCategoryId;
        this.subCategoryName = subCategoryName;
        this.subCategoryLogo = subCategoryLogo;
        this.mProgramslist = mProgramslist;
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

    public String getSubCategoryLogo() {
        return subCategoryLogo;
    }

    public void setSubCategoryLogo(String subCategoryLogo) {
        this.subCategoryLogo = subCategoryLogo;
    }

    /**
     * Hands back the live list, not a copy, so callers who add to it change this object.
     */
    public ArrayList<ProgramsModel> getmProgramslist() {
        return mProgramslist;
    }

    public void setmProgramslist(ArrayList<ProgramsModel> mProgramslist) {
        this.mProgramslist = mProgramslist;
    }

    /**
     * Embeds mProgramslist through ArrayList.toString, which calls ProgramsModel.toString for each
     * item. A list of two episodes therefore prints as [ProgramsModel{...}, ProgramsModel{...}]
     * inside this text.
     */
    @Override
    public String toString() {
        return "SubCategories{" +
                "subCategoryId='" + subCategoryId + '\'' +
                ", subCategoryName='" + subCategoryName + '\'' +
                ", subCategoryLogo='" + subCategoryLogo + '\'' +
                ", mProgramslist=" + mProgramslist +
                '}';
    }
}
