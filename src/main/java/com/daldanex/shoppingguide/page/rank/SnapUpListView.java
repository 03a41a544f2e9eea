/*
 * Lists the widgets and state the list presenter needs from the ranking fragment: the swipe layout
 * and recycler, the empty, error and loading views, the host's floating buttons, the layout
 * manager and the category id.
 */
package com.daldanex.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.daldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView {
  SwipeToLoadLayout getSwipeLayout();

  LinearLayoutManager getLayoutManager();

  RelativeLayout getEmptyView();

  RelativeLayout getFloatButtonLayout();

  LinearLayout getNumButtonLayout();

  TextView getCurrentNumView();

  TextView getTotalNumView();

  LinearLayout getToTopLayout();

  LinearLayout getErrorReloadLayout();

  LinearLayout getLoadingLayout();

  Button getReloadButton();

  Activity getHostActivity();

  BetterRecyclerView getRecyclerView();

  int getCategoryId();
}
