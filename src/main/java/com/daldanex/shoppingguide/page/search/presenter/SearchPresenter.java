/*
 * Declares a no-argument loadData and two search calls, each taking a Goods_Search_Hot_New
 * keyword.
 */
package com.daldanex.shoppingguide.page.search.presenter;

import com.daldanex.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchPresenter {
    void loadData();

    void searchKeyword(Goods_Search_Hot_New keyword);

    void searchClipboardKeyword(Goods_Search_Hot_New keyword);
}
