/*
 * Drives one category's goods list. initListView installs the adapter and float button.
 * initListener reloads on order changes and retry taps. loadGoodsList sends the category id and
 * current sort to the adapter, which manages the loading, error and refresh layouts.
 */
package com.daldanex.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.daldanex.shoppingguide.adapter.NormGoodsAdapter;
import com.daldanex.shoppingguide.page.index.home.GoodsListPageView;
import com.daldanex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.daldanex.shoppingguide.util.recycler.FloatButtonHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the goods of the page's category (getCategoryId) in the order chosen in the order view.
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private final GoodsListPageView view;
    /**
     * Null until initListView; loadGoodsList needs it, so initListView must run before the first
     * load or before either listener fires.
     */
    private NormGoodsAdapter adapter;

    public HomeCategoryPresenterImpl(GoodsListPageView view) {
        this.view = view;
    }

    @Override
    public void setScrollPosition(int position) {
        view.getFloatBtnNumCurrent().setText(String.valueOf(position));
    }

    @Override
    public void initListView() {
        adapter = new NormGoodsAdapter(view.getHostActivity(), true);
        view.getRecyclerView().setAdapter(adapter);
        FloatButtonHelper.attach(view.getRecyclerView(), view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatToTopLayout());
    }

    @Override
    public void initListener() {
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String sort) {
                loadGoodsList(70004);
            }
        });
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button reloads with code 70002, the same code the other list pages'
                // reload buttons pass.
                loadGoodsList(70002);
            }
        });
    }

    @Override
    public void loadGoodsList(int requestCode) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("cid", view.getCategoryId());
        params.put("sort", view.getOrderByView().getSort());
        // The empty-layout slot is passed as null, so this page hands the adapter no empty view.
        adapter.loadGoods(params, requestCode, view.getLoadingLayout(), view.getErrorReloadLayout(), null, view.getRefreshLayout());
    }
}
