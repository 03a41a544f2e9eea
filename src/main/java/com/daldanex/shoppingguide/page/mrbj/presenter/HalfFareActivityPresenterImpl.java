/*
 * Requests the rush-buy rounds of type half. On success it builds a fresh FragmentPagerAdapter
 * over the returned list, with one HalfFareNewGoodsListFragment per round titled by getRound_show,
 * then binds the tab strip. Loading is shown for the request and hidden on either outcome. A
 * failure only shows a toast and starts no retry.
 */
package com.daldanex.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.model.RushBuyRoundBean;
import com.daldanex.shoppingguide.network.ApiClient;
import com.daldanex.shoppingguide.network.ApiResponse;
import com.daldanex.shoppingguide.page.halffare.HalfFareNewGoodsListFragment;
import com.daldanex.shoppingguide.page.halffare.HalfFareView;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The half-price rounds from the server: one goods list page and one tab per round.
 */
public class HalfFareActivityPresenterImpl implements HalfFareActivityPresenter {
    private final HalfFareView view;

    public HalfFareActivityPresenterImpl(HalfFareView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", "half");
        ApiClient.get("rounds", params, new TypeToken<List<RushBuyRoundBean>>() {
        }.getType(), new ApiClient.Callback<List<RushBuyRoundBean>>() {
            @Override
            public void onSuccess(ApiResponse<List<RushBuyRoundBean>> response) {
                // Captured by the adapter below; each success makes a new adapter over that
                // response's list rather than refilling a shared one.
                final List<RushBuyRoundBean> rounds = response.getData();
                // The round fragments are held by the activity's support fragment manager.
                view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return HalfFareNewGoodsListFragment.newInstance(rounds.get(position));
                    }

                    @Override
                    public int getCount() {
                        return rounds.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return rounds.get(position).getRound_show();
                    }
                });
                // The tab strip is attached only after the pager has the new adapter, whose titles
                // are these rounds' getRound_show values.
                view.getTabLayout().setViewPager(view.getViewPager());
                view.getLoadingLayout().setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message) {
                view.getLoadingLayout().setVisibility(View.GONE);
                // A short toast with R.string.load_error; initData is not called again from here.
                Toast.makeText(view.getBaseActivity(), R.string.load_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
