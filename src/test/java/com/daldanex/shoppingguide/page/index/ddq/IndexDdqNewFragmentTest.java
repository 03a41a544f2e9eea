/*
 * Tests IndexActivity's tab 1, the 咚咚抢 fragment. Each test starts StubServer itself, so the
 * failure test can open the tab with no server running, and @After stops the server only if one
 * was started. The tests check the three rounds and their goods, the error layout and reload, and
 * that a second pull gesture is judged from its own down point.
 */
package com.daldanex.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.AppTestSupport;
import com.daldanex.shoppingguide.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** The 咚咚抢 tab, hosted on its own until IndexActivity's tab can host it. */
    private static IndexDdqNewFragment openTab() {
        // Tab position 1 of IndexActivity's tab bar holds this fragment.
        return (IndexDdqNewFragment) AppTestSupport.openIndexTab(1);
    }

    private static List<String> currentPageTexts(ViewPager pager) {
        // instantiateItem returns the fragment already held for that position, so this reads the
        // current page.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return AppTestSupport.shownTexts(page.getView());
    }

    @Test
    public void roundsShowEachWithItsGoods() throws Exception {
        server = AppTestSupport.startServer();
        IndexDdqNewFragment tab = openTab();
        ViewPager pager = tab.getViewPager();
        AppTestSupport.waitFor(() -> tab.getIndicatorView().getChildCount() == 3
                && currentPageTexts(pager).contains("碎花连衣裙"));
        List<String> rounds = AppTestSupport.shownTexts(tab.getIndicatorView());
        // The round labels must show in this order.
        assertEquals("[08:00, 12:00, 20:00]", rounds.toString());
        // The pager opens on the middle round, index 1, not the first.
        assertEquals(1, pager.getCurrentItem());

        tab.getIndicatorView().getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> currentPageTexts(pager).contains("阔腿牛仔裤"));
        assertEquals(0, pager.getCurrentItem());
        // The previous round's goods must be gone from the current page.
        assertTrue(!currentPageTexts(pager).contains("碎花连衣裙"));

        // back to the first round after its view was let go
        tab.getIndicatorView().getChildAt(2).performClick();
        tab.getIndicatorView().getChildAt(0).performClick();
        // Round 0's goods must show again once its view is rebuilt.
        AppTestSupport.waitFor(() -> currentPageTexts(pager).contains("阔腿牛仔裤"));
    }

    @Test
    public void failedLoadShowsErrorWhoseButtonReloads() throws Exception {
        IndexDdqNewFragment tab = openTab();
        // No server is running yet, so the load fails and the error layout shows.
        AppTestSupport.waitFor(() -> tab.getLinearErrorReload().getVisibility() == View.VISIBLE);

        // The server uses the port the app expects, so the reload reaches it.
        server = AppTestSupport.startServer();
        tab.getReloadButton().performClick();
        AppTestSupport.waitFor(() -> tab.getIndicatorView().getChildCount() == 3);
        // The error layout must hide once the rounds arrive.
        assertEquals(View.GONE, tab.getLinearErrorReload().getVisibility());
    }

    @Test
    public void aNewPullIsMeasuredFromItsOwnStart() throws Exception {
        server = AppTestSupport.startServer();
        IndexDdqNewFragment tab = openTab();
        ViewPager pager = tab.getViewPager();
        AppTestSupport.waitFor(() -> tab.getIndicatorView().getChildCount() == 3
                && currentPageTexts(pager).contains("碎花连衣裙"));
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        SwipeToLoadLayout swipe = page.getView().findViewById(R.id.swipeToLoadLayout);
        // A downward drag on the current page's swipe layout, from y 20 through 60 to 80, then a
        // cancel.
        pull(swipe, 1, 20, 60, 80);
        // The app bar collapses without animation, and the fragment's static scrollOffset must
        // then be below zero.
        tab.getAppBarLayout().setExpanded(false, false);
        ShadowLooper.idleMainLooper();
        assertTrue(IndexDdqNewFragment.scrollOffset < 0);

        // starts below where the last pull ended, then moves up: the bar stays collapsed
        pull(swipe, 2, 150, 300, 280);
        // A second of looper time lets any expand animation run before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(IndexDdqNewFragment.scrollOffset < 0);
    }

    /**
     * Sends a down, one move per later y and then a cancel, all at x 100. Event times are one ms
     * apart from downTime, so each pull has its own down time.
     */
    private static void pull(View swipe, long downTime, int... ys) {
        swipe.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + i, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + ys.length, MotionEvent.ACTION_CANCEL, 100, ys[ys.length - 1], 0));
    }
}
