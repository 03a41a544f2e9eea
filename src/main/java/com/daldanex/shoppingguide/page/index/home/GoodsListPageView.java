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

/**
 * Contract a goods list page implements so its presenter can reach the list, refresh layout,
 * header and sort widgets.
 */
public interface GoodsListPageView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getKeyword();

    SwipeToLoadLayout getRefreshLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getBannerLayout();

    LinearLayout getTopLayout();

    TextView getTitleView();

    TextView getSubTitleView();

    LinearLayout getFilterLayout();

    LinearLayout getSortLayout();

    LinearLayout getCategoryLayout();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    View getDividerView();

}
