package com.daldanex.shoppingguide.page.rank.presenter;

import android.view.View;

import com.daldanex.shoppingguide.adapter.NormGoodsAdapter;
import com.daldanex.shoppingguide.model.NormGoodsBean;
import com.daldanex.shoppingguide.network.ApiClient;
import com.daldanex.shoppingguide.network.ApiResponse;
import com.daldanex.shoppingguide.page.rank.SnapUpListView;
import com.daldanex.shoppingguide.util.recycler.FloatButtonHelper;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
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
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int requestCode) {
        if (requestCode != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("cid", String.valueOf(view.getCategoryId()));
        params.put("sort", "sales");
        ApiClient.get("goods", params, new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(ApiResponse<List<NormGoodsBean>> response) {
                adapter.setGoods(response.getData());
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.GONE);
                view.getEmptyView().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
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
