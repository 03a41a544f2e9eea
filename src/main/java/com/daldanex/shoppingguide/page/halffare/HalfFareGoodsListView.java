/*
 * Gives a goods-list presenter access to its screen: the host activity, the list and its layout
 * manager, the current round, and the swipe, empty, error, loading and floating-button views.
 * HalfFareNewGoodsListFragment implements it and passes itself to HalfFareGoodsListPresenterImpl.
 */
package com.daldanex.shoppingguide.page.halffare;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daldanex.shoppingguide.model.RushBuyRoundBean;
import com.daldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
* 半价购列表View
*/

public interface HalfFareGoodsListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatBtnLayout();

    /**
     * In the fragment, the float getters return views owned by HalfFareNewActivity, not by the
     * list itself.
     */
    LinearLayout getFloatNumLayout();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
