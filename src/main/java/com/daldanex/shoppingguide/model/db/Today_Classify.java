/*
 * Read-only category record that Gson fills from the server's cid and name fields.
 */
package com.daldanex.shoppingguide.model.db;

/**
 * A goods category: its id and name.
 */
public class Today_Classify {
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
