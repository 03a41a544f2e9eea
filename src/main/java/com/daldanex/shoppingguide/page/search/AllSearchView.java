/*
 * Declares the search bar views a search presenter needs from its page, and the host activity it
 * uses to start the results screen.
 */
package com.daldanex.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldanex.shoppingguide.ui.widget.CleanableEditText;

/**
 * The search bar of a search page: the edit text, the searched keyword shown over it, the search icon.
 */
public interface AllSearchView {
    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTextLayout();

    TextView getSearchKeywordView();

    LinearLayout getSearchIconLayout();
}
