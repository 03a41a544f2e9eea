/*
 * Declares what the ranked list page calls on its presenter: setup, loading by request code, and
 * the shown position.
 */
package com.daldanex.shoppingguide.page.rank.presenter;

public interface SnapUpListPresenterApi {
    void setCurrentPosition(int position);

    void init();

    void loadData(int requestCode);
}
