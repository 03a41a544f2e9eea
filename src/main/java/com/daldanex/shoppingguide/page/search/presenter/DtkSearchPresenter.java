/*
 * Declares how the in-app search page loads its tags and searches a keyword.
 */
package com.daldanex.shoppingguide.page.search.presenter;

import com.daldanex.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {
    void refresh();

    void loadSearchData();

    void loadCategoryData();

    void searchKeyword(Goods_Search_Hot_New keyword);
}
