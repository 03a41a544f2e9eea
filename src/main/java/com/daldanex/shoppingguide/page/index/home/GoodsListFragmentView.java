/*
 * Declares the widgets and actions a goods-list fragment exposes to code that drives it: its host
 * activity, recycler view and grid layout manager, swipe refresh layout, floating count and
 * back-to-top buttons, a divider view, and a refreshData trigger.
 */
package com.daldanex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface GoodsListFragmentView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getRefreshLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatToTopLayout();

    View getDividerView();

    void refreshData();

    GridLayoutManager getLayoutManager();

}
