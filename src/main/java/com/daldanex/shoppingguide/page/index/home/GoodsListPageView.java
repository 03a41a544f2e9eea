/*
 * Declares the widgets and data a goods-list page hands to code that drives it: host activity,
 * recycler view and grid layout manager, swipe refresh layout, floating count and back-to-top
 * buttons, error-reload and loading layouts, an order-by view, a retry button, a divider view, and
 * a category id string. No implementation is shown here.
 */
package com.daldanex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daldanex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.daldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListPageView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    SwipeToLoadLayout getRefreshLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    View getDividerView();

}
