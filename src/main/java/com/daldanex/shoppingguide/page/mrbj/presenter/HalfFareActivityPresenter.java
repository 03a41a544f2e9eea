/*
 * One call, initData, that loads the rounds and builds the pager.
 */
package com.daldanex.shoppingguide.page.mrbj.presenter;

/**
 * 半价购列表: loads the half-price rounds into the activity's pager and tab strip.
 */
public interface HalfFareActivityPresenter {
    void initData();
}
