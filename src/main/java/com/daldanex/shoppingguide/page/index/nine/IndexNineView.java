/*
 * Exposes the 9块9 tab's views to its presenter: the navigation list, tab strip and pager that show
 * categories, the refresh, loading and error layouts, and the host activity and child fragment
 * manager.
 */
package com.daldanex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The 9块9 tab as its presenter sees it.
 */
public interface IndexNineView {

    Activity getHostActivity();

    FragmentManager getChildFragmentManager();

    RecyclerView getNavigationRecycler();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    SwipeToLoadLayout getRefreshLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    /**
     * The presenter sets a fresh click listener on this button each time it shows the error
     * layout.
     */
    Button getErrorReloadButton();
}
