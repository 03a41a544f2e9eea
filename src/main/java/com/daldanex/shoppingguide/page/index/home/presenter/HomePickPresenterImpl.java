/*
 * Fetches the picked goods from the pick endpoint and gives their list to a NormGoodsAdapter on
 * the page's recycler. The first call builds the adapter and float button binding; later calls
 * reuse them and only fetch again. The refresh indicator is stopped whichever way the request
 * ends.
 */
package com.daldanex.shoppingguide.page.index.home.presenter;

import com.daldanex.shoppingguide.adapter.NormGoodsAdapter;
import com.daldanex.shoppingguide.network.ApiClient;
import com.daldanex.shoppingguide.network.ApiResponse;
import com.daldanex.shoppingguide.page.index.home.GoodsListFragmentView;
import com.daldanex.shoppingguide.page.index.home.bean.HomePickGoods;
import com.daldanex.shoppingguide.util.log.LogUtil;
import com.daldanex.shoppingguide.util.recycler.FloatButtonHelper;

import java.util.LinkedHashMap;

/**
 * Loads the picked goods into the pick page's 2-column grid.
 */
public class HomePickPresenterImpl implements HomePickPresenter {
    private final GoodsListFragmentView view;
    private NormGoodsAdapter adapter;

    public HomePickPresenterImpl(GoodsListFragmentView view) {
        this.view = view;
    }

    @Override
    public void setScrollPosition(int position) {
        view.getFloatBtnNumCurrent().setText(String.valueOf(position));
    }

    @Override
    public void loadPickData() {
        // Set up lazily on the first call, so repeated loads keep one adapter and one float button
        // binding.
        if (adapter == null) {
            adapter = new NormGoodsAdapter(view.getHostActivity(), true);
            view.getRecyclerView().setAdapter(adapter);
            FloatButtonHelper.attach(view.getRecyclerView(), view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                    view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatToTopLayout());
        }
        ApiClient.get("pick", new LinkedHashMap<String, String>(), HomePickGoods.class, new ApiClient.Callback<HomePickGoods>() {
            @Override
            public void onSuccess(ApiResponse<HomePickGoods> response) {
                adapter.setGoods(response.getData().getList());
                // Stopped on both the success and the failure path, so a pull does not stay
                // spinning after the request ends.
                view.getRefreshLayout().setRefreshing(false);
            }

            @Override
            public void onFailure(String message) {
                // A failure is only logged; nothing here touches the adapter, so the grid keeps
                // what it already shows.
                LogUtil.e("HomePickPresenterImpl_loadPickData-->" + message);
                view.getRefreshLayout().setRefreshing(false);
            }
        });
    }
}
