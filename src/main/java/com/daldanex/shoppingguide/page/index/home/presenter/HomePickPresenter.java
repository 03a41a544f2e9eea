/*
 * Two calls: loadPickData to fill the grid, and setScrollPosition for the float counter.
 */
package com.daldanex.shoppingguide.page.index.home.presenter;

/**
 * The home pick page's presenter.
 */
public interface HomePickPresenter {
    void setScrollPosition(int position);

    void loadPickData();
}
