package com.daldanex.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.adapter.NormGoodsAdapter;
import com.daldanex.shoppingguide.model.NormGoodsBean;
import com.daldanex.shoppingguide.network.ApiClient;
import com.daldanex.shoppingguide.network.ApiResponse;
import com.daldanex.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.daldanex.shoppingguide.util.recycler.FloatButtonHelper;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One round's goods: loading on the first load, error with reload, empty, pull to refresh, and
 * the host page's float button.
 */
public class IndexDdqNewListPresenter implements IndexDdqNewListContract {
    private final IndexDdqNewListView view;
    private NormGoodsAdapter adapter;
    private int position;

    public IndexDdqNewListPresenter(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void prepareLoad() {
        adapter = new NormGoodsAdapter(view.getAttachedActivity(), false);
        view.getRecyclerView().setAdapter(adapter);
        RelativeLayout floatBtn = view.getFragmentEmptyLayout();
        FloatButtonHelper.attach(view.getRecyclerView(), floatBtn, view.getTopLinearLayout(),
                (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current),
                (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total), view.getBottomLinearLayout());
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(70002);
            }
        });
    }

    @Override
    public void requestData(int requestCode) {
        if (requestCode != 70001) {
            view.getLoadingLinearLayout().setVisibility(View.VISIBLE);
            view.getErrorLinearLayout().setVisibility(View.GONE);
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("round", view.getRushBuyRound().getRound());
        ApiClient.get("goods", params, new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(ApiResponse<List<NormGoodsBean>> response) {
                adapter.setGoods(response.getData());
                view.getLoadingLinearLayout().setVisibility(View.GONE);
                view.getErrorLinearLayout().setVisibility(View.GONE);
                view.getEmptyBaseLayout().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onFailure(String message) {
                view.getLoadingLinearLayout().setVisibility(View.GONE);
                view.getErrorLinearLayout().setVisibility(View.VISIBLE);
                view.getSwipeLayout().setRefreshing(false);
            }
        });
    }
}
