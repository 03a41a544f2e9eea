/*
 * Hosts the main tabs in a pager whose pages come from a fixed fragment list, with the tab bar's
 * children serving as buttons and labels. onCreate stores a push category in CurrentCategoryStore
 * before the pager and its fragments are set up, and sets the static isFromPush flag for other
 * code to read. Tab taps and page swipes both end in refreshHomeViews, which colours the current
 * tab's label. Key presses go first to the current tab's static handler and reach the activity
 * only when that returns false.
 */
package com.daldanex.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.data.cache.CurrentCategoryStore;
import com.daldanex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.daldanex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.daldanex.shoppingguide.page.index.home.IndexHomeFragment;
import com.daldanex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.daldanex.shoppingguide.ui.widget.HackyViewPager;

import java.util.Arrays;
import java.util.List;

/**
 * The app's start: a tab bar (首页, 咚咚抢, 9块9, 收藏) over a pager of the main tabs. Started by a
 * push, the string extra "push_cid" names the category the home tab opens.
 */
public class IndexActivity extends AppCompatActivity {
    /**
     * Static, so it keeps its value across activities in the process; each onCreate sets it from
     * whether the intent carried the extra.
     */
    public static boolean isFromPush;

    /**
     * The main tabs in tab bar order.
     */
    private final List<Fragment> tabFragments = Arrays.asList(new Fragment[]{
            IndexHomeFragment.newInstance("home"),
            IndexDdqNewFragment.newInstance("ddq"),
            IndexNineNewFragment.newInstance("nine"),
            IndexCollectFragment.newInstance("collect"),
    });

    private HackyViewPager viewPager;
    private LinearLayout linearTabBar;
    private FragmentPagerAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // The category is stored before the adapter is attached, so it is in place before any tab
        // fragment is added.
        String pushCid = getIntent().getStringExtra("push_cid");
        isFromPush = pushCid != null;
        if (isFromPush) {
            CurrentCategoryStore.setCid(pushCid);
        }
        viewPager = findViewById(R.id.viewpager_index);
        linearTabBar = findViewById(R.id.linear_index_tab_bar);
        tabAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instance on every call; FragmentPagerAdapter asks only for
                // pages it doesn't already hold.
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }
        };
        // A limit of 3 with 4 tabs keeps every tab alive from any position, so switching tabs
        // never destroys their views.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshHomeViews();
            }
        });
        // Child i of the tab bar selects page i; the bound check makes any child past the tab list
        // do nothing.
        for (int i = 0; i < linearTabBar.getChildCount(); i++) {
            final int position = i;
            linearTabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < tabFragments.size()) {
                        // false switches pages without the scroll animation.
                        viewPager.setCurrentItem(position, false);
                    }
                }
            });
        }
        refreshHomeViews();
    }

    /**
     * The pages of the pager, again from the tab list.
     */
    public void refreshHomeData() {
        // Makes the pager read its count and pages again from the adapter.
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * The tab bar marks the current tab.
     */
    public void refreshHomeViews() {
        // Every child of the tab bar must be a TextView, since each one is cast to set its colour.
        for (int i = 0; i < linearTabBar.getChildCount(); i++) {
            ((TextView) linearTabBar.getChildAt(i)).setTextColor(getResources().getColor(
                    i == viewPager.getCurrentItem() ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current tab's back handler first, by tab index.
        boolean handled = false;
        // Index 3, the favourites tab, has no handler and goes straight to the activity.
        switch (viewPager.getCurrentItem()) {
            case 0:
                handled = IndexHomeFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
        }
        // super runs only when the tab's handler didn't take the key.
        return handled || super.onKeyDown(keyCode, event);
    }
}
