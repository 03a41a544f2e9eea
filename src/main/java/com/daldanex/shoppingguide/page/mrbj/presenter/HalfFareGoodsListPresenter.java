/*
 * Three calls: initData before loadData, loadData for each load, and setPosition for the float
 * counter.
 */
package com.daldanex.shoppingguide.page.mrbj.presenter;

/**
 * 半价购列表页面: loads one round's goods into the list.
 */
public interface HalfFareGoodsListPresenter {
    void setPosition(int position);

    void initData();

    void loadData(int requestCode);
}
