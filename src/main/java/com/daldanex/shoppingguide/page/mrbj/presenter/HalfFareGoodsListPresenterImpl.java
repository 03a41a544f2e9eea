package com.daldanex.shoppingguide.page.mrbj.presenter;

import android.view.View;

import com.daldanex.shoppingguide.adapter.NormGoodsAdapter;
import com.daldanex.shoppingguide.model.NormGoodsBean;
import com.daldanex.shoppingguide.network.ApiClient;
import com.daldanex.shoppingguide.network.ApiResponse;
import com.daldanex.shoppingguide.page.halffare.HalfFareGoodsListView;
import com.daldanex.shoppingguide.util.recycler.FloatButtonHelper;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A half-price round's goods: loading on the first load, error with reload, empty when the round
 * has no goods, and the activity's float button over the list.
 */
public class HalfFareGoodsListPresenterImpl implements HalfFareGoodsListPresenter {
    private final HalfFareGoodsListView view;
    private NormGoodsAdapter adapter;
    private int position;

    public HalfFareGoodsListPresenterImpl(HalfFareGoodsListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void initData() {
        adapter = new NormGoodsAdapter(view.getHostActivity(), false);
        view.getRecyclerView().setAdapter(adapter);
        FloatButtonHelper.attach(view.getRecyclerView(), view.getFloatBtnLayout(), view.getFloatNumLayout(),
                view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatToTopLayout());
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int requestCode) {
        if (requestCode != 70001) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("round", view.getRushBuyRound().getRound());
        ApiClient.get("goods", params, new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(ApiResponse<List<NormGoodsBean>> response) {
                adapter.setGoods(response.getData());
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.GONE);
                view.getEmptyLayout().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onFailure(String message) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                view.getSwipeLayout().setRefreshing(false);
            }
        });
    }
}
