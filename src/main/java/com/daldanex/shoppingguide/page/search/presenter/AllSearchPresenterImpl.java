/*
 * Runs the search bar of a search page. loadData wires the search icon to search the trimmed typed
 * text, and lets a tap on the shown keyword hide it so the edit text is reachable again.
 * searchKeyword shows the keyword over the bar, fills the edit text, stores it in the history and
 * opens SearchResultActivity with it; a clipboard keyword takes the same path. The static keyword
 * helper wraps a plain string into the keyword model the search code passes around.
 */
package com.daldanex.shoppingguide.page.search.presenter;

import android.content.Intent;
import android.view.View;

import com.daldanex.shoppingguide.cache.search.SearchKeywordStore;
import com.daldanex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.daldanex.shoppingguide.page.search.AllSearchView;
import com.daldanex.shoppingguide.page.search.SearchResultActivity;

/**
 * The all-goods search page: the search bar, and a search (typed or from the clipboard prompt).
 * The in-app search page extends it.
 */
public class AllSearchPresenterImpl implements SearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getSearchIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = view.getSearchEditText().getText().toString().trim();
                // Blank or whitespace-only input starts no search.
                if (!text.isEmpty()) {
                    searchKeyword(keyword(text));
                }
            }
        });
        view.getSearchTextLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
    }

    /** Shows the keyword in the bar, saves it to the history and opens the goods that match it. */
    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
        view.getSearchTextLayout().setVisibility(View.VISIBLE);
        view.getSearchKeywordView().setText(keyword.getName());
        view.getSearchEditText().setText(keyword.getName());
        SearchKeywordStore.addHistory(keyword.getName());
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.INTENT_KEYWORD, keyword.getName()));
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New keyword) {
        searchKeyword(keyword);
    }

    /**
     * Name and description both take the given text and act is always 1, whatever the text came
     * from.
     */
    static Goods_Search_Hot_New keyword(String name) {
        Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
        keyword.setAct(1);
        keyword.setName(name);
        keyword.setDescribe(name);
        return keyword;
    }
}
