/*
 * init wires the tab once before any requestData; requestData runs each load or refresh.
 */
package com.daldanex.shoppingguide.page.favorite.presenter;

/**
 * Loads the logged-in account's favourites into the favourites tab and runs its manage mode.
 */
public interface CollectPresenter {
    void init();

    void requestData(int requestCode);
}
