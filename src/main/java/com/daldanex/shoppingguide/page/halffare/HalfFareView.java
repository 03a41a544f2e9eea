/*
 * Gives the half-price activity presenter access to its host screen: the activity, tab strip,
 * pager, loading view and tab background. HalfFareNewActivity implements it and passes itself to
 * HalfFareActivityPresenterImpl.
 */
package com.daldanex.shoppingguide.page.halffare;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daldanex.shoppingguide.ui.activity.base.BaseActivity;
import com.daldanex.shoppingguide.ui.widget.HackyViewPager;
import com.daldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 半价购列表
 */
public interface HalfFareView {

    BaseActivity getBaseActivity();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

    RelativeLayout getTabBackLayout();

}
