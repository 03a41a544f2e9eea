package com.daldanex.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.daldanex.shoppingguide.adapter.NormGoodsAdapter;
import com.daldanex.shoppingguide.model.NormGoodsBean;
import com.daldanex.shoppingguide.network.ApiClient;
import com.daldanex.shoppingguide.network.ApiResponse;
import com.daldanex.shoppingguide.page.index.home.GoodsListPageView;
import com.daldanex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.daldanex.shoppingguide.util.recycler.FloatButtonHelper;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the goods of the page's category (getKeyword) in the order chosen in the order view.
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private final GoodsListPageView view;
    private NormGoodsAdapter adapter;
    private int scrollPosition;

    public HomeCategoryPresenterImpl(GoodsListPageView view) {
        this.view = view;
    }

    @Override
    public void setScrollPosition(int position) {
        scrollPosition = position;
    }

    @Override
    public void initListView() {
        adapter = new NormGoodsAdapter(view.getHostActivity(), true);
        view.getRecyclerView().setAdapter(adapter);
        FloatButtonHelper.attach(view.getRecyclerView(), view.getBannerLayout(), view.getTopLayout(),
                view.getTitleView(), view.getSubTitleView(), view.getFilterLayout());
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
                loadGoodsList(70002);
            }
        });
    }

    @Override
    public void loadGoodsList(int requestCode) {
        if (requestCode != 70001) {
            view.getCategoryLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("cid", view.getKeyword());
        params.put("sort", view.getOrderByView().getSort());
        ApiClient.get("goods", params, new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(ApiResponse<List<NormGoodsBean>> response) {
                adapter.setGoods(response.getData());
                view.getCategoryLayout().setVisibility(View.GONE);
                view.getSortLayout().setVisibility(View.GONE);
                view.getRefreshLayout().setRefreshing(false);
            }

            @Override
            public void onFailure(String message) {
                view.getCategoryLayout().setVisibility(View.GONE);
                view.getSortLayout().setVisibility(View.VISIBLE);
                view.getRefreshLayout().setRefreshing(false);
            }
        });
    }
}
