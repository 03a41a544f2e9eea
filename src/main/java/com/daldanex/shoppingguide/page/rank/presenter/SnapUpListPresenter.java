/*
 * Drives one category's ranked goods list. init builds a NormGoodsAdapter, attaches it and the
 * float-button helper to the view's recycler, and wires the reload button. loadData asks the
 * adapter to fetch that category sorted by sales, passing the loading, error, empty and swipe
 * views for it to switch between. init must run before loadData, which uses the adapter init
 * creates.
 */
package com.daldanex.shoppingguide.page.rank.presenter;

import android.view.View;

import com.daldanex.shoppingguide.adapter.NormGoodsAdapter;
import com.daldanex.shoppingguide.page.rank.SnapUpListView;
import com.daldanex.shoppingguide.util.recycler.FloatButtonHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads a category's goods ranked by sales into the list, with loading, error/reload, empty and
 * the float button.
 */
public class SnapUpListPresenter implements SnapUpListPresenterApi {
    private final SnapUpListView view;
    private NormGoodsAdapter adapter;

    public SnapUpListPresenter(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // The position is shown as given, with no offset added.
        view.getCurrentNumView().setText(String.valueOf(position));
    }

    @Override
    public void init() {
        adapter = new NormGoodsAdapter(view.getHostActivity(), false);
        view.getRecyclerView().setAdapter(adapter);
        FloatButtonHelper.attach(view.getRecyclerView(), view.getFloatButtonLayout(), view.getNumButtonLayout(),
                view.getCurrentNumView(), view.getTotalNumView(), view.getToTopLayout());
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload always passes request code 70002.
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int requestCode) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("cid", String.valueOf(view.getCategoryId()));
        params.put("sort", "sales");
        adapter.loadGoods(params, requestCode, view.getLoadingLayout(), view.getErrorReloadLayout(), view.getEmptyView(),
                view.getSwipeLayout());
    }
}
