/*
 * Fetches the categories on each load and shares them, through classifyList, with a horizontal
 * navigation list, the tab strip and a ViewPager of goods grids. initPager builds both adapters
 * once, and both read classifyList live, so a load only refills the list and notifies them. Each
 * pager page builds its own recycler and adapter and fetches that category's goods at max_price
 * 9.9. Any failure, of the categories or of a page's goods, goes to showError, whose button
 * reloads the categories and so rebuilds every page.
 */
package com.daldanex.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.adapter.NormGoodsAdapter;
import com.daldanex.shoppingguide.model.NormGoodsBean;
import com.daldanex.shoppingguide.model.db.Today_Classify;
import com.daldanex.shoppingguide.network.ApiClient;
import com.daldanex.shoppingguide.network.ApiResponse;
import com.daldanex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.daldanex.shoppingguide.page.index.nine.IndexNineView;
import com.daldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.daldanex.shoppingguide.util.recycler.FloatButtonHelper;
import com.daldanex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the categories into the 9块9 navigation list, tab strip and pager; each page is a goods
 * grid of its category at 9.9 or less.
 */
public class IndexNinePresenterImpl implements IndexNinePresenter {
    private final IndexNineView view;
    /**
     * Refilled in place on each success; position i here is navigation item i, tab i and page i.
     */
    private final List<Today_Classify> classifyList = new ArrayList<>();
    /**
     * This adapter and navigationAdapter are null until initPager, which loadData calls on its
     * first run.
     */
    private PagerAdapter pagerAdapter;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> navigationAdapter;

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(int code) {
        // The empty pager is set at once, so the fragment's lazyLoad asks for the first load once.
        if (view.getViewPager().getAdapter() == null) {
            initPager();
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Code 70001 (refresh) leaves the loading layout hidden, and the refresh layout's own
        // indicator is stopped in the callbacks instead. 70002 from the reload button and any
        // other code show it.
        if (code != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        ApiClient.get("categories", new LinkedHashMap<String, String>(), new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(ApiResponse<List<Today_Classify>> response) {
                // Cleared before adding, so a reload replaces the categories instead of appending
                // to them.
                classifyList.clear();
                classifyList.addAll(response.getData());
                pagerAdapter.notifyDataSetChanged();
                navigationAdapter.notifyDataSetChanged();
                view.getTabLayout().notifyDataSetChanged();
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getRefreshLayout().setRefreshing(false);
            }

            @Override
            public void onFailure(String message) {
                showError();
            }
        });
    }

    @Override
    public void refresh() {
        loadData(70001);
    }

    /**
     * Called by the category request and by every page's goods request, so one page's failure puts
     * the error layout over the whole tab.
     */
    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getRefreshLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The listener is replaced on each call rather than added, so one tap starts one reload.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    private void initPager() {
        final Activity activity = view.getHostActivity();
        navigationAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each item is a plain TextView with 14sp text and padding in pixels: 30 left and
                // right, 20 top and bottom.
                TextView item = new TextView(activity);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                item.setPadding(30, 20, 30, 20);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ((TextView) holder.itemView).setText(classifyList.get(position).getName());
                // position is captured at bind time, and rebinding sets a fresh listener, so a tap
                // smoothly scrolls the pager to the item's current page.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getViewPager().setCurrentItem(position, true);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return classifyList.size();
            }
        };
        view.getNavigationRecycler().setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        view.getNavigationRecycler().setAdapter(navigationAdapter);

        pagerAdapter = new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Every instantiation builds a fresh recycler and adapter, so a page that was
                // destroyed and comes back fetches its goods again.
                BetterRecyclerView recycler = new BetterRecyclerView(activity);
                recycler.setLayoutManager(new GridLayoutManager(activity, 2));
                recycler.addItemDecoration(new SpaceItemDecoration(activity, 10005, 5));
                final NormGoodsAdapter goodsAdapter = new NormGoodsAdapter(activity, true);
                recycler.setAdapter(goodsAdapter);
                // The float button belongs to IndexNineNewFragment and is attached to each page's
                // recycler as that page is created.
                RelativeLayout floatBtn = IndexNineNewFragment.getFloatBtnLayout();
                FloatButtonHelper.attach(recycler, floatBtn, IndexNineNewFragment.getFloatBtnNumLayout(),
                        floatBtn.findViewById(R.id.tv_float_btn_num_current),
                        floatBtn.findViewById(R.id.tv_float_btn_num_total), IndexNineNewFragment.getFloatToTopLayout());
                container.addView(recycler);

                Map<String, String> params = new LinkedHashMap<>();
                // Example: a category with cid 7 sends cid=7 and max_price=9.9; the + "" gives the
                // cid's string form.
                params.put("cid", classifyList.get(position).getCid() + "");
                params.put("max_price", "9.9");
                ApiClient.get("goods", params, new TypeToken<List<NormGoodsBean>>() {
                }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<NormGoodsBean>> response) {
                        goodsAdapter.setGoods(response.getData());
                    }

                    @Override
                    public void onFailure(String message) {
                        showError();
                    }
                });
                // The recycler itself is the page key, which is why isViewFromObject compares by
                // identity.
                return recycler;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view and its adapter with it; the next instantiateItem for this
                // position starts over.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View page, Object object) {
                return page == object;
            }

            @Override
            public int getCount() {
                return classifyList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return classifyList.get(position).getName();
            }

            // A reload rebuilds the pages, so each asks for its goods again.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        view.getViewPager().setAdapter(pagerAdapter);
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
