/*
 * Runs the home tab. It fetches a hot word for the search hint, the categories for the pager and
 * tab strip, and a floating ad, and toSearch opens the search screen with that hint.
 * todayClassifyList is a static list that the pager adapter reads on every call and initPopGrid
 * reads once. loadClassify swaps in a new list whose entry 0 is always PICK, notifies the pager
 * and tab strip, and calls IndexHomeFragment.pushTodayClassify. initViewPager must run before
 * loadClassify succeeds, because that callback notifies pagerAdapter.
 */
package com.daldanex.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.daldanex.shoppingguide.model.db.Today_Classify;
import com.daldanex.shoppingguide.network.ApiClient;
import com.daldanex.shoppingguide.network.ApiResponse;
import com.daldanex.shoppingguide.page.index.home.HomeCategoryFragment;
import com.daldanex.shoppingguide.page.index.home.HomePickFragment;
import com.daldanex.shoppingguide.page.index.home.IndexHomeFragment;
import com.daldanex.shoppingguide.page.index.home.IndexHomeView;
import com.daldanex.shoppingguide.page.search.SearchActivity;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The home tab: search hint, categories in the tab strip, pager and dropdown grid, and the
 * floating ad. Entry i of todayClassifyList is page i; entry 0 is the pick page.
 */
public class TodayClassifyPresenter {
    /**
     * Fixed first entry. Only getName is overridden, so its other fields, such as cid, are
     * whatever Today_Classify gives; getItem never reads them for position 0.
     */
    private static final Today_Classify PICK = new Today_Classify() {
        @Override
        public String getName() {
            return "精选";
        }
    };
    /**
     * Static and public, so it is shared beyond this presenter; loadClassify replaces the
     * reference rather than editing the list.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>(Collections.singletonList(PICK));
    private final IndexHomeView view;
    /**
     * Set from the first hot word; until one arrives, toSearch passes this initial value as the
     * hint.
     */
    private String searchKeyword = "";
    /**
     * Created by initViewPager; the success path of loadClassify dereferences it.
     */
    private FragmentPagerAdapter pagerAdapter;

    public TodayClassifyPresenter(IndexHomeView view) {
        this.view = view;
    }

    public void initSearchKeyword() {
        ApiClient.get("hotwords", new LinkedHashMap<String, String>(), new TypeToken<List<Goods_Search_Hot_New>>() {
        }.getType(), new ApiClient.Callback<List<Goods_Search_Hot_New>>() {
            @Override
            public void onSuccess(ApiResponse<List<Goods_Search_Hot_New>> response) {
                // An empty hot-word list leaves the current keyword and hint text as they are.
                if (!response.getData().isEmpty()) {
                    searchKeyword = response.getData().get(0).getName();
                    view.getSearchDescView().setText(searchKeyword);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void loadClassify() {
        ApiClient.get("categories", new LinkedHashMap<String, String>(), new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(ApiResponse<List<Today_Classify>> response) {
                // Example: three server categories give a four-entry list, with pick at 0 and the
                // categories at 1 to 3, so the pager has four pages.
                List<Today_Classify> classifies = new ArrayList<>(Collections.singletonList(PICK));
                classifies.addAll(response.getData());
                todayClassifyList = classifies;
                view.getErrorReloadLayout().setVisibility(View.GONE);
                // getItem and getCount read the static field on each call, so notifying after the
                // swap lets the pager and tab strip see the new entries.
                pagerAdapter.notifyDataSetChanged();
                view.getTabLayout().notifyDataSetChanged();
                IndexHomeFragment.pushTodayClassify();
            }

            @Override
            public void onFailure(String message) {
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    public void initViewPager() {
        pagerAdapter = new FragmentPagerAdapter(view.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                Today_Classify classify = todayClassifyList.get(position);
                // Page 0 is the pick page, built from the name only; every other page gets its
                // category's name and cid.
                if (position == 0) {
                    return HomePickFragment.newInstance(classify.getName());
                }
                return HomeCategoryFragment.newInstance(classify.getName(), classify.getCid());
            }

            @Override
            public int getCount() {
                return todayClassifyList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Page 0 has its own label (tv_tab_pick) beside the strip.
                return position == 0 ? "" : todayClassifyList.get(position).getName();
            }
        };
        view.getViewPager().setAdapter(pagerAdapter);
        view.getTabLayout().setViewPager(view.getViewPager());
        // The retry button sits inside the error layout and is wired only here, so retries work
        // only once initViewPager has run.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClassify();
            }
        });
    }

    public void initFloatAd() {
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
        // Only a successful ad load makes the floating view visible; a failure does nothing.
        ApiClient.get("ad", new LinkedHashMap<String, String>(), JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(final ApiResponse<JsonObject> response) {
                // The ad's title becomes the image's content description. Its link is read again
                // at tap time and opened with ACTION_VIEW.
                view.getFloatImageView().setContentDescription(response.getData().get("title").getAsString());
                view.getFloatImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(response.getData().get("link").getAsString())));
                    }
                });
                view.getDragFloatView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void initPopGrid() {
        List<String> names = new ArrayList<>();
        // Takes a snapshot of the names at call time; later swaps of todayClassifyList do not
        // reach this grid's adapter.
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getTodayDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_today_deploy_grid, names));
    }

    public void toSearch() {
        Intent intent = new Intent(view.getHostActivity(), SearchActivity.class);
        intent.putExtra(SearchActivity.INTENT_SEARCH_HINT, searchKeyword);
        view.getHostActivity().startActivity(intent);
    }
}
