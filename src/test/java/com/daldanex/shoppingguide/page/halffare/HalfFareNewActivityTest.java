/*
 * Drives HalfFareNewActivity against StubServer. setUp builds the activity with a title extra, and
 * tearDown stops the server. The first test checks the title, the three round tabs and the first
 * round's goods, and that back finishes the activity. The second test selects the third round and
 * waits until that page shows its empty layout with loading gone.
 */
package com.daldanex.shoppingguide.page.halffare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.AppTestSupport;
import com.daldanex.shoppingguide.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HalfFareNewActivityTest {
    private StubServer server;
    private HalfFareNewActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HalfFareNewActivity.class).putExtra("intent_title", "每日半价");
        activity = Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<String> texts() {
        return AppTestSupport.shownTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void showsTitleRoundTabsAndFirstRoundGoodsAndBackFinishes() throws Exception {
        AppTestSupport.waitFor(() -> texts().contains("纯棉T恤"));
        List<String> texts = texts();
        // subList(1, 5) skips the first shown text, so the title and the round tabs must be the
        // second to fifth texts in layout order.
        assertEquals(Arrays.asList("每日半价", "第一场", "第二场", "第三场"), texts.subList(1, 5));
        // This goods title must not be among the shown texts while the first round is current.
        assertFalse(texts.contains("针织开衫"));

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void roundWithoutGoodsShowsEmptyLayout() throws Exception {
        AppTestSupport.waitFor(() -> texts().contains("第三场"));
        // The tab strip's first child holds the tabs, so its child 2 is the third round.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab_half_fare)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        AppTestSupport.waitFor(() -> {
            // The cast expects every fragment in the manager to be a round page.
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                HalfFareNewGoodsListFragment list = (HalfFareNewGoodsListFragment) page;
                // Round half-3 marks the third round's page. Its empty layout may still be null
                // before that page's view exists.
                if ("half-3".equals(list.getRushBuyRound().getRound()) && list.getEmptyLayout() != null
                        && list.getEmptyLayout().getVisibility() == View.VISIBLE) {
                    // The loading layout must also be gone, so the empty state is the final one
                    // and not shown beside loading.
                    return list.getLoadingLayout().getVisibility() == View.GONE;
                }
            }
            return false;
        });
    }
}
