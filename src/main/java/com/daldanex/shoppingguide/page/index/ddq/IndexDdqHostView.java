package com.daldanex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daldanex.shoppingguide.ui.widget.HackyViewPager;
import com.daldanex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * What a host page exposes to its presenter: the loading and error layouts, the tab bar, the reload
 * button, the pager with its indicator, and the child fragment manager.
 */
public interface IndexDdqHostView {

    LinearLayout getLoadingLayout();

    Button getReloadButton();

    RelativeLayout getTabBackLayout();

    HackyViewPager getViewPager();

    Activity getHostActivity();

    FragmentManager getChildFragmentManager();

    RecyclerIndicatorView getIndicatorView();

    LinearLayout getLinearErrorReload();
}
