/*
 * Robolectric tests of the search screen, which is opened with 连衣裙 as its hint against a
 * StubServer. Tapping a hot-word or category tag starts the result screen. The test builds that
 * screen from the recorded intent, lays out its list so that rows exist, and reads the goods
 * titles. Keyword history is checked both in SearchKeywordStore and in the history tag list, and
 * searching with nothing typed must start nothing and record nothing.
 */
package com.daldanex.shoppingguide.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.AppTestSupport;
import com.daldanex.shoppingguide.cache.search.SearchKeywordStore;
import com.daldanex.shoppingguide.stubserver.StubServer;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private StubServer server;
    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.INTENT_SEARCH_HINT, "连衣裙");
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps tag in the flow layout flowLayoutId and returns the result screen's laid-out goods list. */
    private RecyclerView searchByTag(int flowLayoutId, String tag) throws Exception {
        final TagFlowLayout tags = activity.findViewById(flowLayoutId);
        // The tags come from the server, so the test waits for the one it wants before tapping it.
        AppTestSupport.waitFor(() -> AppTestSupport.shownTexts(tags).contains(tag));
        // The tag's place among the shown texts is used as its child index, which holds while each
        // tag shows exactly one text, in order.
        tags.getChildAt(AppTestSupport.shownTexts(tags).indexOf(tag)).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records the started intent, so the result screen is built here from it.
        final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        final RecyclerView recycler = result.findViewById(R.id.recycler_search_result);
        AppTestSupport.waitFor(() -> recycler.getAdapter().getItemCount() > 0);
        // Unspecified measure specs and a 1000 by 10000 px layout give the list room to create a
        // view for every row, so all titles can be read.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 10000);
        return recycler;
    }

    @Test
    public void tagSearchListsGoodsAndLandsInHistory() throws Exception {
        assertTrue(AppTestSupport.shownTexts(searchByTag(R.id.flowlayout_search_hot, "咖啡")).contains("挂耳咖啡"));
        assertEquals(Arrays.asList("咖啡"), SearchKeywordStore.getHistory());
        View historyList = activity.findViewById(R.id.linear_history_list);
        assertEquals(Arrays.asList("咖啡"), AppTestSupport.shownTexts(activity.findViewById(R.id.flowlayout_search_history)));

        activity.findViewById(R.id.linear_clear_history).performClick();
        assertTrue(SearchKeywordStore.getHistory().isEmpty());
        // historyList was looked up before the clearing, so this checks that the same view is now
        // hidden.
        assertFalse(historyList.isShown());
    }

    @Test
    public void categoryTagListsThatCategorysGoods() throws Exception {
        RecyclerView recycler = searchByTag(R.id.flowlayout_search_category, "女装");
        assertEquals(6, recycler.getAdapter().getItemCount());
        assertTrue(AppTestSupport.shownTexts(recycler).containsAll(Arrays.asList("碎花连衣裙", "针织开衫", "阔腿牛仔裤", "纯棉T恤", "羊毛围巾", "防晒外套")));
    }

    @Test
    public void emptyKeywordSearchesNothing() {
        // Only the hint is set, so the click is expected not to search the hint in place of an
        // empty keyword.
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(SearchKeywordStore.getHistory().isEmpty());
    }
}
