/*
 * Fetches the category list once through ApiClient and turns it into the pages of the view's
 * pager. Each page is a SnapUpListFragment for one category id, titled by that category's name,
 * and the tab layout is tied to the pager afterwards. init needs the view's pager, tab layout and
 * host activity to exist. A failed request only logs, leaving the pager without an adapter.
 */
package com.daldanex.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.daldanex.shoppingguide.model.db.Today_Classify;
import com.daldanex.shoppingguide.network.ApiClient;
import com.daldanex.shoppingguide.network.ApiResponse;
import com.daldanex.shoppingguide.page.rank.SnapUpActivityView;
import com.daldanex.shoppingguide.page.rank.SnapUpListFragment;
import com.daldanex.shoppingguide.util.log.LogUtil;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Loads the categories and gives each its ranked list page and tab.
 */
public class SnapUpActivityPresenter implements SnapUpActivityPresenterApi {
    private final SnapUpActivityView view;

    public SnapUpActivityPresenter(SnapUpActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
        ApiClient.get("categories", new LinkedHashMap<String, String>(), new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(ApiResponse<List<Today_Classify>> response) {
                final List<Today_Classify> categories = response.getData();
                // The captured list is the single source for page count, fragments and titles, so
                // all three index it alike; with three categories, position 2 gives the third
                // one's cid and name.
                view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return SnapUpListFragment.newInstance(categories.get(position).getCid());
                    }

                    @Override
                    public int getCount() {
                        return categories.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return categories.get(position).getName();
                    }
                });
                view.getTabLayout().setViewPager(view.getViewPager());
            }

            @Override
            public void onFailure(String message) {
                LogUtil.error("SnapUpActivityPresenter categories: " + message);
            }
        });
    }
}
