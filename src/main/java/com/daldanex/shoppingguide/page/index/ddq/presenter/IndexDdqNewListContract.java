/*
 * Declares the calls a round's list page makes on its presenter: prepareLoad before any
 * requestData, and setPosition for the float button's count.
 */
package com.daldanex.shoppingguide.page.index.ddq.presenter;

/**
 * Loads one 咚咚抢 round's goods into its list page.
 */
public interface IndexDdqNewListContract {
    void setPosition(int position);

    void prepareLoad();

    void requestData(int requestCode);
}
