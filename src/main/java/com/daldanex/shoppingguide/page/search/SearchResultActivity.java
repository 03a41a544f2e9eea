/*
 * Shows the keyword passed in INTENT_KEYWORD and lists the goods that match it. onCreate sets up a
 * vertical list with a NormGoodsAdapter and loads at once, and the error view's reload button
 * repeats the same load. loadGoods hands the adapter the keyword, request code 70004, and the
 * loading, error and empty views, with no swipe layout.
 */
package com.daldanex.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.adapter.NormGoodsAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The goods that match the searched keyword (extra INTENT_KEYWORD).
 */
public class SearchResultActivity extends AppCompatActivity {
    public static final String INTENT_KEYWORD = "intent_keyword";
    /**
     * Created in onCreate before the first loadGoods, which depends on it.
     */
    private NormGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ((TextView) findViewById(R.id.tv_search_result_keyword)).setText(getIntent().getStringExtra(INTENT_KEYWORD));
        RecyclerView recycler = findViewById(R.id.recycler_search_result);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NormGoodsAdapter(this, false);
        recycler.setAdapter(adapter);
        findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods();
            }
        });
        loadGoods();
    }

    private void loadGoods() {
        Map<String, String> params = new LinkedHashMap<>();
        // The keyword is read from the intent on every load, so a reload sends the same keyword as
        // the first load.
        params.put("keyword", getIntent().getStringExtra(INTENT_KEYWORD));
        adapter.loadGoods(params, 70004, findViewById(R.id.linear_loading), findViewById(R.id.linear_error_reload),
                findViewById(R.id.relative_empty_base), null);
    }
}
