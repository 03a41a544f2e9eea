/*
 * Robolectric tests of the 9块9 tab, which is tab 2 of the index screen. They run on a fixed 360 by
 * 640 dp xhdpi screen, with a StubServer started before each test and stopped after it. The first
 * test checks the categories and the shown goods, then switches category through the top
 * navigation. The second checks that a pull-to-refresh gesture is taken only while the app bar is
 * expanded, reading the offset the fragment keeps in a static field.
 */
package com.daldanex.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.AppTestSupport;
import com.daldanex.shoppingguide.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IndexNineNewFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the 9块9 tab and waits for its goods (the one place that hosts the tab). */
    private View openNineTab() throws InterruptedException {
        View root = AppTestSupport.openIndexTab(2).getView();
        waitForText(root, "纯棉T恤");
        return root;
    }

    /**
     * Polls until the text is among those shown under root, since the goods load asynchronously.
     */
    private static void waitForText(final View root, final String text) throws InterruptedException {
        AppTestSupport.waitFor(new AppTestSupport.Condition() {
            @Override
            public boolean met() {
                return AppTestSupport.shownTexts(root).contains(text);
            }
        });
    }

    @Test
    public void listsCategoriesAndGoodsAtNinePointNineOrLess() throws Exception {
        View root = openNineTab();
        List<String> texts = AppTestSupport.shownTexts(root);
        // Each category is in the navigation list and in the tab strip.
        assertEquals(2, Collections.frequency(texts, "女装"));
        assertEquals(2, Collections.frequency(texts, "数码"));
        assertFalse(texts.contains("碎花连衣裙"));

        RecyclerView navigation = root.findViewById(R.id.recycler_nine_new_top_navigation);
        // Tapping the second navigation entry must both turn the ViewPager to page 1 and load that
        // category's goods, checked by one title present and one absent.
        navigation.getChildAt(1).performClick();
        waitForText(root, "柠檬茶");
        assertEquals(1, ((ViewPager) root.findViewById(R.id.viewpager)).getCurrentItem());
        texts = AppTestSupport.shownTexts(root);
        assertTrue(texts.contains("辣条大礼包"));
        assertFalse(texts.contains("手撕面包"));
    }

    @Test
    public void refreshIsEnabledOnlyWhileTheBarIsExpanded() throws Exception {
        View root = openNineTab();
        AppBarLayout bar = root.findViewById(R.id.app_bar_layout);
        SwipeToLoadLayout swipe = root.findViewById(R.id.swipeToLoadLayout);
        // The bar is collapsed without animation, and idling the main looper lets the offset
        // listener run before the check; a collapsed bar leaves a negative offset.
        bar.setExpanded(false, false);
        ShadowLooper.idleMainLooper();
        assertTrue(IndexNineNewFragment.verticalOffset < 0);
        assertFalse(pullStarts(swipe));
        bar.setExpanded(true, false);
        ShadowLooper.idleMainLooper();
        assertTrue(pullStarts(swipe));
    }

    /**
     * A DOWN at y 10 and a MOVE at y 400 give a 390 px pull, well beyond the touch slop, so the
     * answer turns only on whether refresh is enabled, none is running and the list is at its top.
     */
    private static boolean pullStarts(SwipeToLoadLayout swipe) {
        swipe.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        return swipe.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 400, 0));
    }
}
