/*
 * Lets the presenter drive the favourites tab without knowing its class: the tab hands out its
 * host activity, the list, the state layouts and the manage bar's parts, and the presenter sets
 * visibility, text and listeners on them. The presenter takes a null getRecyclerView to mean the
 * tab's views are gone and then ignores late network results.
 */
package com.daldanex.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favourites tab passes itself to its presenter through this interface: the list, the
 * loading/error/not-logged-in layouts and the manage bar's views.
 */
public interface CollectView {
    RecyclerView getRecyclerView();

    Activity getHostActivity();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    TextView getLoadingMessageText();

    LinearLayout getNotLoginLayout();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCbxLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindText();

    TextView getInvalidBracket1Text();

    /**
     * The presenter writes the count of invalid goods here, and the total count into
     * getAllNumText.
     */
    TextView getInvalidNumText();

    TextView getInvalidBracket2Text();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCbxLayout();

    CheckBox getCheckBoxAll();

    TextView getAllRemindText();

    TextView getAllBracket1Text();

    TextView getAllNumText();

    TextView getAllBracket2Text();

    LinearLayout getCollectDeleteLayout();
}
