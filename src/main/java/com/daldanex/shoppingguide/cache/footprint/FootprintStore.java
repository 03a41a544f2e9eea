/*
 * Keeps the opened goods as one JSON array in a private preferences file, read whole and rewritten
 * whole on every record.
 */
package com.daldanex.shoppingguide.cache.footprint;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldanex.shoppingguide.app.ShoppingGuideApplication;
import com.daldanex.shoppingguide.model.NormGoodsBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods the user has opened, newest first, each once.
 */
public class FootprintStore {
    private static final String KEY = "footprint";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return ShoppingGuideApplication.getContext().getSharedPreferences("footprint", Context.MODE_PRIVATE);
    }

    public static List<NormGoodsBean> getGoods() {
        // A missing key parses the "[]" default, so the first read gives an empty list rather than
        // null.
        List<NormGoodsBean> goods = GSON.fromJson(prefs().getString(KEY, "[]"), new TypeToken<List<NormGoodsBean>>() {
        }.getType());
        return goods;
    }

    /**
     * Builds the new list with the opened goods first and every stored goods with a different id
     * after it, so reopening goods moves it to the front instead of adding a second copy; the list
     * grows by one for each new id.
     */
    public static void record(NormGoodsBean bean) {
        List<NormGoodsBean> goods = new ArrayList<>();
        goods.add(bean);
        for (NormGoodsBean old : getGoods()) {
            if (!old.getId().equals(bean.getId())) {
                goods.add(old);
            }
        }
        // apply writes in the background, and the next getGoods in the process already sees the
        // new value.
        prefs().edit().putString(KEY, GSON.toJson(goods)).apply();
    }
}
