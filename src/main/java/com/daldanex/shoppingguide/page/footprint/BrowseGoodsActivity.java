/*
 * Shows the stored footprint in a plain list through the shared goods adapter in list mode. The
 * list is read in onResume rather than in onCreate, so goods opened from this screen are at the
 * top when the user comes back.
 */
package com.daldanex.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.adapter.NormGoodsAdapter;
import com.daldanex.shoppingguide.cache.footprint.FootprintStore;
import com.daldanex.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 足迹: the goods the user has opened, newest first.
 */
public class BrowseGoodsActivity extends AppCompatActivity {
    private NormGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_goods);
        RecyclerView recycler = findViewById(R.id.recycler_browse_goods);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Taps go through openGoods, which records the goods again and so reorders this list
        // before the next resume.
        adapter = new NormGoodsAdapter(this, false);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume; the empty layout follows the list just read.
        List<NormGoodsBean> goods = FootprintStore.getGoods();
        adapter.setGoods(goods);
        findViewById(R.id.relative_empty_base).setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
