package com.daldanex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daldanex.shoppingguide.model.RushBuyRoundBean;
import com.daldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * The contract the list presenter uses to reach the list page's views. IndexDdqNewListFragment
 * returns some from its own layout and the coordinator, app bar and floating-button layouts from
 * IndexDdqNewFragment.
 */
public interface IndexDdqNewListView {
    /**
     * @return 返回Activity对象
     */
    Activity getAttachedActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorLinearLayout();


    LinearLayout getLoadingLinearLayout();

    Button getErrorReloadButton();
}
