/*
 * Owns the favourites adapter and fills the tab through CollectView. init must run first: it
 * attaches the adapter, wires every button and starts outside manage mode. requestData then checks
 * the login and, with a session, fetches the favourites with the session token. The list fetch and
 * the delete call both report to the one showGoods callback, which replaces the whole list and
 * shows or hides the empty and manage layouts. Manage mode, select all, select invalid and the
 * counts all work on the adapter's shared id set, and showCounts reruns after each change so
 * checkboxes and numbers match it.
 */
package com.daldanex.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.model.NormGoodsBean;
import com.daldanex.shoppingguide.network.ApiClient;
import com.daldanex.shoppingguide.network.ApiResponse;
import com.daldanex.shoppingguide.page.favorite.CollectView;
import com.daldanex.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.daldanex.shoppingguide.page.personal.login.UserLoginActivity;
import com.daldanex.shoppingguide.util.log.LoginChecker;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The favourites of the session's account: the not-logged-in layout without a session, otherwise
 * the list with its manage mode (select all, select the invalid ones, delete the selected).
 */
public class CollectPresenterImpl implements CollectPresenter {
    /**
     * Built once and shared by both requests, since both answer with the favourites list.
     */
    private static final Type GOODS_TYPE = new TypeToken<List<NormGoodsBean>>() {
    }.getType();

    private final CollectView view;
    private final CollectGoodsAdapter adapter = new CollectGoodsAdapter();
    /**
     * Mirrors the adapter's mode, so the manage button can flip it.
     */
    private boolean manage;

    // Both the list and the deletion answer with the account's favourites.
    private final ApiClient.Callback<List<NormGoodsBean>> showGoods = new ApiClient.Callback<List<NormGoodsBean>>() {
        @Override
        public void onSuccess(ApiResponse<List<NormGoodsBean>> response) {
            // A null list means the tab's views are gone, so a response that arrives late changes
            // nothing.
            if (view.getRecyclerView() == null) {
                return;
            }
            view.getLoadingLayout().setVisibility(View.GONE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            // setGoods also clears the selection, so after a delete the remaining rows start
            // unselected.
            adapter.setGoods(response.getData());
            ((View) view.getSwipeToLoadLayout().getParent()).findViewById(R.id.relative_empty_base)
                    .setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            // With no favourites the manage bar is hidden, so the manage actions can't be reached
            // on an empty list.
            view.getCollectManageLayout().setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            showCounts();
        }

        @Override
        public void onFailure(String message) {
            if (view.getRecyclerView() == null) {
                return;
            }
            view.getLoadingLayout().setVisibility(View.GONE);
            // The current rows stay under the error layout; its reload button asks again with a
            // non-refresh code, so the loading layout shows.
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    };

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerView().setAdapter(adapter);
        adapter.setOnSelectChangeListener(new CollectGoodsAdapter.OnSelectChangeListener() {
            @Override
            public void onSelectChange() {
                showCounts();
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any code other than 70001 makes requestData show the full loading layout.
                requestData(70002);
            }
        });
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManage(!manage);
            }
        });
        view.getAllBaseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the opposite of what the checkbox shows: with everything selected the tap
                // deselects all, otherwise it selects every goods.
                select(adapter.getGoods(), !view.getCheckBoxAll().isChecked());
            }
        });
        view.getInvalidBaseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same toggle for the goods marked invalid only; other selected goods stay
                // selected.
                select(invalidGoods(), !view.getInvalidCheckBox().isChecked());
            }
        });
        view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new LinkedHashMap<>();
                params.put("token", LoginChecker.getToken());
                // Selected ids are joined by commas in selection order, e.g. "12,7"; the server
                // answers with the new list, which showGoods displays.
                params.put("ids", TextUtils.join(",", adapter.getSelectedIds()));
                ApiClient.get("favorites/delete", params, GOODS_TYPE, showGoods);
            }
        });
        // Starts outside manage mode, so the select and delete bars stay hidden until the user
        // asks for them.
        setManage(false);
    }

    @Override
    public void requestData(int requestCode) {
        // Without a session nothing is fetched, so the refresh spinner is stopped here because no
        // callback will stop it.
        if (!LoginChecker.isLoggedIn(view.getHostActivity())) {
            view.getNotLoginLayout().setVisibility(View.VISIBLE);
            view.getCollectManageLayout().setVisibility(View.GONE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        view.getNotLoginLayout().setVisibility(View.GONE);
        // A pull refresh already shows its spinner, so only other codes show the loading layout.
        if (requestCode != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", LoginChecker.getToken());
        ApiClient.get("favorites", params, GOODS_TYPE, showGoods);
    }

    /**
     * Switching either way clears the adapter's selection first; then the label, the bars and the
     * counts follow the new mode.
     */
    private void setManage(boolean manage) {
        this.manage = manage;
        adapter.setManage(manage);
        view.getCollectManageText().setText(manage ? R.string.collect_manage_done : R.string.collect_manage_edit);
        int visibility = manage ? View.VISIBLE : View.GONE;
        view.getAllBaseLayout().setVisibility(visibility);
        view.getInvalidBaseLayout().setVisibility(visibility);
        view.getCollectDeleteLayout().setVisibility(visibility);
        showCounts();
    }

    /**
     * Rebuilt from the adapter on each call, so it always matches the list currently shown.
     */
    private List<NormGoodsBean> invalidGoods() {
        List<NormGoodsBean> invalid = new ArrayList<>();
        for (NormGoodsBean goods : adapter.getGoods()) {
            if (goods.getInvalid() == 1) {
                invalid.add(goods);
            }
        }
        return invalid;
    }

    /**
     * Adding an id already in the set or removing one not in it does nothing, so the loop needs no
     * checks; one full rebind then redraws every checkbox.
     */
    private void select(List<NormGoodsBean> goodsList, boolean checked) {
        for (NormGoodsBean goods : goodsList) {
            if (checked) {
                adapter.getSelectedIds().add(goods.getId());
            } else {
                adapter.getSelectedIds().remove(goods.getId());
            }
        }
        adapter.notifyDataSetChanged();
        showCounts();
    }

    // The checkboxes are checked when all of their goods are selected; the numbers count them.
    private void showCounts() {
        // With 5 goods of which 2 are invalid, selecting both invalid ones checks the invalid box
        // but not the all box, which needs all 5 ids; an empty list leaves both unchecked.
        List<NormGoodsBean> invalid = invalidGoods();
        int invalidSelected = 0;
        for (NormGoodsBean goods : invalid) {
            if (adapter.getSelectedIds().contains(goods.getId())) {
                invalidSelected++;
            }
        }
        view.getAllNumText().setText(String.valueOf(adapter.getItemCount()));
        view.getInvalidNumText().setText(String.valueOf(invalid.size()));
        view.getCheckBoxAll().setChecked(adapter.getItemCount() > 0 && adapter.getSelectedIds().size() == adapter.getItemCount());
        view.getInvalidCheckBox().setChecked(invalid.size() > 0 && invalidSelected == invalid.size());
    }
}
