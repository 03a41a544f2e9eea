/*
 * Holds one process-wide category id in a static field, set when a push names a category and read
 * as text by the code that opens it.
 */
package com.daldanex.shoppingguide.data.cache;

/**
 * The category id a push asked for, as text; "-1" when there is none.
 */
public class CurrentCategoryStore {
    private static String cid = "-1";

    public static String getCid() {
        return cid;
    }

    public static void setCid(String cid) {
        CurrentCategoryStore.cid = cid;
    }
}
