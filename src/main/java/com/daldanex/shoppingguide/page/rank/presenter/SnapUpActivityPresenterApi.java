/*
 * Declares the single init call the ranking screen makes on its presenter.
 */
package com.daldanex.shoppingguide.page.rank.presenter;

public interface SnapUpActivityPresenterApi {
    void init();
}
