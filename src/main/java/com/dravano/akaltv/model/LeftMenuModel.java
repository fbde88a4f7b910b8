/*
 * A fixed triple set by the constructor; only the id has a getter, so the name and service are
 * read directly within the package.
 */
package com.dravano.akaltv.model;

import java.io.Serializable;

/**
 * A row of the drawer menu.
 */
public class LeftMenuModel implements Serializable {

    String leftMenuId;
    String leftMenuName;
    String leftMenuService;

    public LeftMenuModel(String leftMenuId, String leftMenuName, String leftMenuService) {
        this.leftMenuId = leftMenuId;
        this.leftMenuName = leftMenuName;
        this.leftMenuService = leftMenuService;
    }

    public String getLeftMenuId() {
        return leftMenuId;
    }
}
