package com.dravano.akaltv.model;

import java.io.Serializable;

/**
 * A live TV entry; HomeDrawerMain and HomeFragment keep a list of them that nothing fills yet.
 */
public class Livetv implements Serializable {
}
