/*
 * Builds the search screen from two fixed fragments, the in-app search and the all-goods search,
 * shown in a pager with tabs. The tab titles come from a string array resource. The fragments are
 * created once in onCreate, and the adapter returns those same instances.
 */
package com.daldanex.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.ui.widget.HackyViewPager;
import com.daldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The search screen: the in-app search and the all-goods search as two tabs. The extra
 * INTENT_SEARCH_HINT is the hint keyword of the search bar.
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * Read by the in-app search presenter to set the search bar's hint.
     */
    public static final String INTENT_SEARCH_HINT = "intent_search_hint";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        final Fragment[] pages = {DtkSearchFragment.newInstance("dtk"), AllSearchFragment.newInstance("all")};
        // The array needs at least two entries, one per page, or getPageTitle throws for the
        // second tab.
        final String[] titles = getResources().getStringArray(R.array.search_tabs);
        HackyViewPager pager = findViewById(R.id.pager_search);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((CustomTabLayout) findViewById(R.id.tab_search)).setViewPager(pager);
    }
}
