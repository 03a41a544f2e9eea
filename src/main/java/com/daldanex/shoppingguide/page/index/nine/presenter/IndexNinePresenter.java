/*
 * loadData takes a request code; refresh is loadData with 70001.
 */
package com.daldanex.shoppingguide.page.index.nine.presenter;

public interface IndexNinePresenter {

    void loadData(int code);

    void refresh();
}
