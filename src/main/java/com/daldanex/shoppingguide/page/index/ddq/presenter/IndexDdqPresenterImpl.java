/*
 * Fetches the rush-buy rounds of type ddq and shows them in the pager, one IndexDdqNewListFragment
 * per round, with the indicator bound to the same pager. The pager adapter reads the shared rounds
 * list on every call. A load therefore only has to refill that list and notify the pager and
 * indicator. Loading and error layouts bracket each request, and a failure arms the reload button
 * to call loadData again.
 */
package com.daldanex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.daldanex.shoppingguide.model.RushBuyRoundBean;
import com.daldanex.shoppingguide.network.ApiClient;
import com.daldanex.shoppingguide.network.ApiResponse;
import com.daldanex.shoppingguide.page.index.ddq.IndexDdqHostView;
import com.daldanex.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The 咚咚抢 rounds from the server: one list page per round in the pager, its indicator above,
 * the current round (status 1) selected.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqHostView view;
    /**
     * Owned here and read live by the pager adapter; it is refilled in place on every successful
     * load and never replaced.
     */
    private final List<RushBuyRoundBean> rounds = new ArrayList<>();

    public IndexDdqPresenterImpl(IndexDdqHostView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The pager gets its (empty) adapter at once, so the host's lazyLoad starts this only once.
        if (view.getViewPager().getAdapter() == null) {
            view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return IndexDdqNewListFragment.newInstance(rounds.get(position));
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
            view.getIndicatorView().setViewPager(view.getViewPager());
        }
        // Every call, including a reload after an error, shows loading and hides the error layout
        // before the request goes out.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", "ddq");
        ApiClient.get("rounds", params, new TypeToken<List<RushBuyRoundBean>>() {
        }.getType(), new ApiClient.Callback<List<RushBuyRoundBean>>() {
            @Override
            public void onSuccess(ApiResponse<List<RushBuyRoundBean>> response) {
                view.getLoadingLayout().setVisibility(View.GONE);
                rounds.clear();
                // A null data list leaves rounds empty, so the pager has no pages and the tab back
                // layout is hidden.
                if (response.getData() != null) {
                    rounds.addAll(response.getData());
                }
                view.getViewPager().getAdapter().notifyDataSetChanged();
                // There is no break, so the last round with status 1 wins: with statuses 0,1,0,1
                // the pager lands on index 3. The false argument makes the jump unanimated.
                for (int i = 0; i < rounds.size(); i++) {
                    if (rounds.get(i).getStatus() == 1) {
                        view.getViewPager().setCurrentItem(i, false);
                    }
                }
                // The indicator is refreshed only after the pager has its pages and current item.
                view.getIndicatorView().notifyDataSetChanged();
                view.getTabBackLayout().setVisibility(rounds.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
                view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }
}
