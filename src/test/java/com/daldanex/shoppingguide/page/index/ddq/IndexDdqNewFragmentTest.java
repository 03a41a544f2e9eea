package com.daldanex.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.daldanex.shoppingguide.AppTestSupport;
import com.daldanex.shoppingguide.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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
        return (IndexDdqNewFragment) AppTestSupport.openIndexTab(1);
    }

    private static List<String> currentPageTexts(ViewPager pager) {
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
        assertEquals("[08:00, 12:00, 20:00]", rounds.toString());
        assertEquals(1, pager.getCurrentItem());

        tab.getIndicatorView().getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> currentPageTexts(pager).contains("阔腿牛仔裤"));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(!currentPageTexts(pager).contains("碎花连衣裙"));

        // back to the first round after its view was let go
        tab.getIndicatorView().getChildAt(2).performClick();
        tab.getIndicatorView().getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> currentPageTexts(pager).contains("阔腿牛仔裤"));
    }

    @Test
    public void failedLoadShowsErrorWhoseButtonReloads() throws Exception {
        IndexDdqNewFragment tab = openTab();
        AppTestSupport.waitFor(() -> tab.getLinearErrorReload().getVisibility() == View.VISIBLE);

        server = AppTestSupport.startServer();
        tab.getReloadButton().performClick();
        AppTestSupport.waitFor(() -> tab.getIndicatorView().getChildCount() == 3);
        assertEquals(View.GONE, tab.getLinearErrorReload().getVisibility());
    }
}
