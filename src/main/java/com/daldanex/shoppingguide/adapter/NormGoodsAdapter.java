/*
 * Holds one list of goods for a RecyclerView and binds each to a row laid out as a horizontal list
 * row or a vertical grid cell, depending on the grid flag given at construction. loadGoods fetches
 * the "goods" path through ApiClient and, on the main thread, swaps the list in with setGoods and
 * switches the caller's loading, error and empty views. Every bound row's click goes through the
 * static openGoods, which records the goods in FootprintStore before it starts an ACTION_VIEW
 * intent on the link. GoodsHolder is reused by the favourites adapter, which extends it.
 */
package com.daldanex.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.cache.footprint.FootprintStore;
import com.daldanex.shoppingguide.model.NormGoodsBean;
import com.daldanex.shoppingguide.network.ApiClient;
import com.daldanex.shoppingguide.network.ApiResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The goods rows of every list, as list rows or grid cells. A tap opens the goods link and records
 * the goods in the footprint.
 */
public class NormGoodsAdapter extends RecyclerView.Adapter<NormGoodsAdapter.GoodsHolder> {
    /**
     * Used both as the inflater's context and as the context passed to openGoods on a tap.
     */
    private final Activity activity;
    /**
     * Fixed for the adapter's life, so every created row gets the same orientation and one adapter
     * never mixes list rows and grid cells.
     */
    private final boolean grid;
    /**
     * Owned by the adapter and replaced wholesale only through setGoods; the caller's list is
     * copied in with addAll, not kept.
     */
    private final List<NormGoodsBean> goodsList = new ArrayList<>();

    public NormGoodsAdapter(Activity activity, boolean grid) {
        this.activity = activity;
        this.grid = grid;
    }

    public void setGoods(List<NormGoodsBean> goods) {
        // Clearing first means a null argument leaves the adapter empty rather than keeping the
        // old rows; notifyDataSetChanged then rebinds everything, since no per-item diff is
        // computed.
        goodsList.clear();
        if (goods != null) {
            goodsList.addAll(goods);
        }
        notifyDataSetChanged();
    }

    /**
     * Loads the goods query into this adapter: the loading layout unless refreshing (70001), then
     * the goods and the empty layout when there are none, or the error layout; the refresh stops
     * either way. A list without an empty layout or a refresh passes null for it.
     */
    public void loadGoods(Map<String, String> params, int requestCode, final View loading, final View error,
                          final View empty, final SwipeToLoadLayout swipe) {
        // On the refresh code the pull-to-refresh spinner already shows progress, so the loading
        // layout is not put over the list; any other code hides a stale error and shows loading.
        if (requestCode != 70001) {
            error.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        }
        // The anonymous TypeToken subclass keeps the generic List<NormGoodsBean> type at runtime,
        // so ApiClient can parse the envelope's data into goods.
        ApiClient.get("goods", params, new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(ApiResponse<List<NormGoodsBean>> response) {
                // Runs on the main thread because ApiClient posts its callbacks there; the empty
                // check below reads goodsList after setGoods, so a null data also shows the empty
                // layout.
                setGoods(response.getData());
                loading.setVisibility(View.GONE);
                error.setVisibility(View.GONE);
                if (empty != null) {
                    empty.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String message) {
                // The old rows stay in the adapter on failure; only the error layout is shown, and
                // the empty layout keeps whatever visibility it had.
                loading.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Static so the favourites adapter opens goods the same way; the footprint is written before
     * startActivity, so the goods is recorded even if the link then fails to open.
     */
    public static void openGoods(Activity activity, NormGoodsBean goods) {
        FootprintStore.record(goods);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goods.getLink())));
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be a LinearLayout, since the cast and the orientation switch
        // rely on it; attachToRoot false leaves adding the row to the RecyclerView.
        LinearLayout row = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_norm_goods, parent, false);
        row.setOrientation(grid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        return new GoodsHolder(row);
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        // goods is final so the click listener captures this position's item; rebinding a recycled
        // holder replaces the listener with one for the new item.
        final NormGoodsBean goods = goodsList.get(position);
        holder.bind(goods);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoods(activity, goods);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * A goods row (item_norm_goods): title, price after coupon, coupon and sales.
     */
    public static class GoodsHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView sales;

        public GoodsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            coupon = itemView.findViewById(R.id.tv_goods_coupon);
            sales = itemView.findViewById(R.id.tv_goods_sales);
        }

        /**
         * Price, coupon and sales each go through a string resource with one format argument, so
         * their wording and units live in the resources; the title is set as it comes.
         */
        public void bind(NormGoodsBean goods) {
            Context context = itemView.getContext();
            title.setText(goods.getTitle());
            price.setText(context.getString(R.string.goods_price, goods.getPrice()));
            coupon.setText(context.getString(R.string.goods_coupon, goods.getCoupon_value()));
            sales.setText(context.getString(R.string.goods_sales, goods.getSales()));
        }
    }
}
