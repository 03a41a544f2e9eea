/*
 * A single call, loadData, that fetches the rounds and fills the host's pager.
 */
package com.daldanex.shoppingguide.page.index.ddq.presenter;

/**
 * Loads the 咚咚抢 rounds into the host page's indicator and pager.
 */
public interface IndexDdqPresenter {
    void loadData();
}
