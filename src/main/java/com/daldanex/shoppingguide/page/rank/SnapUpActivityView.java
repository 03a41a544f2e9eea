/*
 * Lets a presenter reach the host activity, its view pager and its custom tab layout without
 * knowing the concrete activity class.
 */
package com.daldanex.shoppingguide.page.rank;

import com.daldanex.shoppingguide.ui.activity.base.BaseActivity;
import com.daldanex.shoppingguide.ui.widget.HackyViewPager;
import com.daldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpActivityView {
  BaseActivity getBaseActivity();

  HackyViewPager getViewPager();

  CustomTabLayout getTabLayout();
}
