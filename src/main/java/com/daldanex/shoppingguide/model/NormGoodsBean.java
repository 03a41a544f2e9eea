/*
 * Plain data holder that Gson fills by field name from the server's JSON, so the snake_case names
 * must match the response keys.
 */
package com.daldanex.shoppingguide.model;

/**
 * A goods item as the server lists it: what a row shows and the link it opens.
 */
public class NormGoodsBean {
    /**
     * Compared as text to tell goods apart in the footprint and in the favourites selection.
     */
    private String id;
    private int cid;
    private String title;
    private double original_price;
    private double coupon_value;
    private double price;
    private int sales;
    private String link;
    /**
     * The favourites code compares this to 1 to mark goods and to pick them for the invalid
     * selection.
     */
    private int invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public double getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public String getLink() {
        return link;
    }

    public int getInvalid() {
        return invalid;
    }
}
