/*
 * Data holder for a sale round that Gson fills by field name; Serializable, so a round can be put
 * into a Bundle or Intent.
 */
package com.daldanex.shoppingguide.model;

import java.io.Serializable;

/**
 * A sale round of 咚咚抢 or half price: its id, the text its tab shows, and whether it is the
 * current round (status 1).
 */
public class RushBuyRoundBean implements Serializable {
    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
