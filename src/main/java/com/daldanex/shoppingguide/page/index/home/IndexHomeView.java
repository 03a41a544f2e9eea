/*
 * Declares what the home screen exposes to code that fills it: host activity, child fragment
 * manager, view pager, tab strip, error-reload and float-close layouts, category grid, search hint
 * text, float ad image and drag view, and cut-line indicator. IndexHomeFragment implements it and
 * hands itself to TodayClassifyPresenter.
 */
package com.daldanex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldanex.shoppingguide.ui.widget.DragFloatView;
import com.daldanex.shoppingguide.ui.widget.HackyViewPager;
import com.daldanex.shoppingguide.ui.widget.MyGridView;
import com.daldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    Activity getHostActivity();

    FragmentManager getChildManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();

    MyGridView getTodayDeployGrid();

    TextView getSearchDescView();

    ImageView getFloatImageView();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();

}
