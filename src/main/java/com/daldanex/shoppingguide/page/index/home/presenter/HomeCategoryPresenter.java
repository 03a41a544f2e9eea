/*
 * Four calls: initListView before any loadGoodsList, initListener for ordering and retry, and
 * setScrollPosition for the float counter.
 */
package com.daldanex.shoppingguide.page.index.home.presenter;

/**
 * The home category page's presenter.
 */
public interface HomeCategoryPresenter {
    void setScrollPosition(int position);

    void initListView();

    void initListener();

    void loadGoodsList(int requestCode);
}
