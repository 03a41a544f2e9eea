/*
 * Sets up one half-price round's list. initData installs a NormGoodsAdapter, attaches the
 * activity's float button and wires the error reload button. loadData then asks the adapter to
 * fetch the view's round, handing it the loading, error, empty and swipe layouts.
 */
package com.daldanex.shoppingguide.page.mrbj.presenter;

import android.view.View;

import com.daldanex.shoppingguide.adapter.NormGoodsAdapter;
import com.daldanex.shoppingguide.page.halffare.HalfFareGoodsListView;
import com.daldanex.shoppingguide.util.recycler.FloatButtonHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A half-price round's goods: loading on the first load, error with reload, empty when the round
 * has no goods, and the activity's float button over the list.
 */
public class HalfFareGoodsListPresenterImpl implements HalfFareGoodsListPresenter {
    private final HalfFareGoodsListView view;
    /**
     * Null until initData, so loadData and the reload button need initData to run first.
     */
    private NormGoodsAdapter adapter;

    public HalfFareGoodsListPresenterImpl(HalfFareGoodsListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        // Writes the position as text in the float counter; 5 becomes "5".
        view.getFloatNumCurrent().setText(String.valueOf(position));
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
                // The reload uses code 70002, the same code the other list pages' reload buttons
                // pass.
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int requestCode) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("round", view.getRushBuyRound().getRound());
        adapter.loadGoods(params, requestCode, view.getLoadingLayout(), view.getErrorReloadLayout(), view.getEmptyLayout(),
                view.getSwipeLayout());
    }
}
