/*
 * Robolectric tests of the ranking screen, which is started with the title 榜单 against a
 * StubServer. They check its category tabs and that the first page lists its goods by descending
 * sales. They also check a page whose load fails while the server is down and succeeds through the
 * reload button once a new server runs. Pages are found in the activity's fragment manager by
 * category id, and sales figures are read back from the texts of the laid-out rows.
 */
package com.daldanex.shoppingguide.page.rank;

import static com.daldanex.shoppingguide.AppTestSupport.shownTexts;
import static com.daldanex.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.daldanex.shoppingguide.AppTestSupport;
import com.daldanex.shoppingguide.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SnapUpNewActivityTest {
    private StubServer server;
    private SnapUpNewActivity activity;

    @Before
    public void start() throws Exception {
        server = AppTestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpNewActivity.class).putExtra("intent_title", "榜单");
        activity = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls until the fragment for the page exists; page n has category id n + 1, so page(1) waits
     * for id 2. The cast assumes every fragment in the manager is a page, and the list only
     * carries the match out of the anonymous class.
     */
    private SnapUpListFragment page(final int position) throws Exception {
        final List<SnapUpListFragment> pages = new ArrayList<>();
        waitFor(new AppTestSupport.Condition() {
            @Override
            public boolean met() {
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (((SnapUpListFragment) fragment).getCategoryId() == position + 1) {
                        pages.add((SnapUpListFragment) fragment);
                        return true;
                    }
                }
                return false;
            }
        });
        return pages.get(0);
    }

    /**
     * Only laid-out rows count. "已售 1200" loses its first three characters (the two characters and
     * the space) and yields 1200.
     */
    private List<Integer> shownSales(SnapUpListFragment page) {
        List<Integer> sales = new ArrayList<>();
        for (String text : shownTexts(page.recyclerGoodsList)) {
            if (text.startsWith("已售 ")) {
                sales.add(Integer.parseInt(text.substring(3)));
            }
        }
        return sales;
    }

    @Test
    public void showsCategoriesAsTabsAndTheFirstOnesGoodsBySales() throws Exception {
        final SnapUpListFragment first = page(0);
        // Waits for laid-out rows, not just adapter items, since the texts are read from child
        // views.
        waitFor(new AppTestSupport.Condition() {
            @Override
            public boolean met() {
                return first.recyclerGoodsList.getChildCount() > 0;
            }
        });
        List<String> texts = shownTexts(activity.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("榜单", "女装", "美食", "居家", "数码")));
        assertTrue(texts.contains("阔腿牛仔裤"));
        List<Integer> sales = shownSales(first);
        // Needs at least two figures, or the order loop below would check nothing.
        assertTrue(sales.size() > 1);
        // Each figure may be no larger than the one before it, so 300, 120, 120 passes and 120,
        // 300 fails.
        for (int i = 1; i < sales.size(); i++) {
            assertTrue(sales.get(i - 1) >= sales.get(i));
        }
    }

    @Test
    public void failedLoadShowsErrorAndReloadLoadsTheGoods() throws Exception {
        page(0);
        // The server is stopped before the switch to page 1, so that page's load is expected to
        // fail and show the error view.
        server.stop();
        SnapUpNewActivity.viewPager.setCurrentItem(1);
        final SnapUpListFragment second = page(1);
        waitFor(new AppTestSupport.Condition() {
            @Override
            public boolean met() {
                return second.linearErrorReload.getVisibility() == View.VISIBLE;
            }
        });
        // A new server is started and kept in the field, so that the teardown stops the one that
        // is running.
        server = AppTestSupport.startServer();
        second.btnErrorReload.performClick();
        waitFor(new AppTestSupport.Condition() {
            @Override
            public boolean met() {
                return second.recyclerGoodsList.getChildCount() > 0;
            }
        });
        // After a successful reload, the error view is hidden again rather than just covered by
        // the list.
        assertEquals(View.GONE, second.linearErrorReload.getVisibility());
        assertTrue(shownTexts(second.recyclerGoodsList).contains("坚果礼盒"));
    }
}
