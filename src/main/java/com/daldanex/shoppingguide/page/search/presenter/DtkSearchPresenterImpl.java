/*
 * Fills the in-app search page and turns every tap into a search. loadSearchData sets the hint
 * from the host intent, wires the parent's search bar, clear-history control, per-edit suggestion
 * lookup and suggestion list, then fetches hot words. loadCategoryData turns categories into tags,
 * and refresh rebuilds the history tags from SearchKeywordStore. Every search passes through the
 * overridden searchKeyword, which refreshes the history afterwards.
 */
package com.daldanex.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.cache.search.SearchKeywordStore;
import com.daldanex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.daldanex.shoppingguide.model.db.Today_Classify;
import com.daldanex.shoppingguide.network.ApiClient;
import com.daldanex.shoppingguide.network.ApiResponse;
import com.daldanex.shoppingguide.page.search.DtkSearchView;
import com.daldanex.shoppingguide.page.search.SearchActivity;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-app search page: the search bar with the hint keyword, suggestions while typing, and the
 * hot word, category and history tags; a tag tap searches it.
 */
public class DtkSearchPresenterImpl extends AllSearchPresenterImpl implements DtkSearchPresenter {
    /**
     * Holds the same object as the parent's field, typed so the in-app views are reachable.
     */
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void refresh() {
        // Stored names are wrapped into keyword models so history tags share the tag adapter and
        // search path of the other sections.
        List<Goods_Search_Hot_New> history = new ArrayList<>();
        for (String name : SearchKeywordStore.getHistory()) {
            history.add(keyword(name));
        }
        view.getHistoryListLayout().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        showTags(view.getHistoryFlowLayout(), history);
    }

    @Override
    public void loadSearchData() {
        view.getSearchEditText().setHint(view.getHostIntent().getStringExtra(SearchActivity.INTENT_SEARCH_HINT));
        // Needed for the search icon and keyword overlay to be wired, since only the parent sets
        // them up.
        loadData();
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchKeywordStore.clearHistory();
                // Clearing then refreshing leaves an empty list, which hides the history section.
                refresh();
            }
        });
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires on the setText inside searchKeyword, but by then the overlay is
                // visible, so loadRelativeWords makes no request.
                loadRelativeWords(s.toString().trim());
            }
        });
        view.getRelativeWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The suggestion adapter holds plain strings, so the item is wrapped before
                // searching.
                searchKeyword(keyword((String) parent.getItemAtPosition(position)));
            }
        });
        ApiClient.get("hotwords", new LinkedHashMap<String, String>(), new TypeToken<List<Goods_Search_Hot_New>>() {
        }.getType(), new ApiClient.Callback<List<Goods_Search_Hot_New>>() {
            @Override
            public void onSuccess(ApiResponse<List<Goods_Search_Hot_New>> response) {
                view.getHotListLayout().setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
                showTags(view.getHotFlowLayout(), response.getData());
            }

            @Override
            public void onFailure(String message) {
                view.getHotListLayout().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadCategoryData() {
        ApiClient.get("categories", new LinkedHashMap<String, String>(), new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(ApiResponse<List<Today_Classify>> response) {
                // Only each category's name is kept, so a category tag searches its name as a
                // keyword, not its id.
                List<Goods_Search_Hot_New> categories = new ArrayList<>();
                for (Today_Classify classify : response.getData()) {
                    categories.add(keyword(classify.getName()));
                }
                view.getCategoryListLayout().setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
                showTags(view.getCategoryFlowLayout(), categories);
            }

            @Override
            public void onFailure(String message) {
                view.getCategoryListLayout().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
        // The parent stores the keyword before refresh reads the history, so the new entry
        // appears. The parent's icon click and clipboard search also reach this override.
        super.searchKeyword(keyword);
        refresh();
    }

    /** The server's suggestions for the typed text, while no searched keyword is shown. */
    private void loadRelativeWords(String text) {
        // Hidden first so an edit never leaves old suggestions showing; only a reply can show the
        // list again.
        view.getRelativeWordLayout().setVisibility(View.GONE);
        // No lookup while the field is empty or a searched keyword is shown over the bar.
        if (text.isEmpty() || view.getSearchTextLayout().getVisibility() == View.VISIBLE) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("keyword", text);
        ApiClient.get("suggest", params, new TypeToken<List<String>>() {
        }.getType(), new ApiClient.Callback<List<String>>() {
            @Override
            public void onSuccess(ApiResponse<List<String>> response) {
                view.getRelativeWordListView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                        android.R.layout.simple_list_item_1, response.getData()));
                // Checked again on reply, because a search may have started while the request was
                // pending.
                view.getRelativeWordLayout().setVisibility(response.getData().isEmpty()
                        || view.getSearchTextLayout().getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * The adapter and click listener share one list, so a tag's position maps to the keyword whose
     * name it shows.
     */
    private void showTags(TagFlowLayout flowLayout, final List<Goods_Search_Hot_New> keywords) {
        flowLayout.setAdapter(new TagFlowLayout.TagAdapter<Goods_Search_Hot_New>(keywords) {
            @Override
            public View getView(TagFlowLayout parent, int position, Goods_Search_Hot_New keyword) {
                TextView tag = new TextView(parent.getContext());
                tag.setText(keyword.getName());
                tag.setTextColor(parent.getResources().getColor(R.color.color_big_title));
                tag.setPadding(24, 8, 24, 8);
                tag.setBackgroundResource(R.drawable.shape_search_tag);
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, TagFlowLayout parent) {
                searchKeyword(keywords.get(position));
                return true;
            }
        });
    }
}
