/*
 * Binds one round's goods list. prepareLoad installs a NormGoodsAdapter, hooks the float button to
 * the recycler and wires the error reload button. After that, requestData asks the adapter to
 * fetch goods for the view's round and hands it the loading, error, empty and swipe layouts to
 * drive. setPosition writes a number into the float button.
 */
package com.daldanex.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.adapter.NormGoodsAdapter;
import com.daldanex.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.daldanex.shoppingguide.util.recycler.FloatButtonHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One round's goods: loading on the first load, error with reload, empty, pull to refresh, and
 * the host page's float button.
 */
public class IndexDdqNewListPresenter implements IndexDdqNewListContract {
    private final IndexDdqNewListView view;
    /**
     * Null until prepareLoad runs; requestData and the reload button both use it, so prepareLoad
     * must come first.
     */
    private NormGoodsAdapter adapter;

    public IndexDdqNewListPresenter(IndexDdqNewListView view) {
        this.view = view;
    }

    /**
     * Looks the counter TextView up inside the float button layout on every call; position 12
     * shows as "12".
     */
    @Override
    public void setPosition(int position) {
        ((TextView) view.getFloatBtnLayout().findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(position));
    }

    @Override
    public void prepareLoad() {
        adapter = new NormGoodsAdapter(view.getAttachedActivity(), false);
        view.getRecyclerView().setAdapter(adapter);
        RelativeLayout floatBtn = view.getFloatBtnLayout();
        FloatButtonHelper.attach(view.getRecyclerView(), floatBtn, view.getFloatBtnNumLayout(),
                floatBtn.findViewById(R.id.tv_float_btn_num_current),
                floatBtn.findViewById(R.id.tv_float_btn_num_total), view.getFloatToTopLayout());
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload goes through the same requestData path as any other load, with code
                // 70002.
                requestData(70002);
            }
        });
    }

    @Override
    public void requestData(int requestCode) {
        Map<String, String> params = new LinkedHashMap<>();
        // The round is read from the view at each call, so every load asks for the round the page
        // currently holds.
        params.put("round", view.getRushBuyRound().getRound());
        adapter.loadGoods(params, requestCode, view.getLoadingLinearLayout(), view.getErrorLinearLayout(),
                view.getEmptyBaseLayout(), view.getSwipeLayout());
    }
}
