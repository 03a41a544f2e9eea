/*
 * Runs IndexActivity end to end, with StubServer started before each test and stopped after it.
 * start builds the activity and waits for a category title. page finds a home pager page by
 * FragmentPagerAdapter's fragment tag, and waitForFirstGoods waits on that page's list. The tests
 * cover the tabs and first goods, sorting, the dropdown grid with the back key, a push extra
 * picking a category, the footprint page, reloading after a server error, and static references
 * cleared on destroy.
 */
package com.daldanex.shoppingguide.page.index.aindex;

import static com.daldanex.shoppingguide.AppTestSupport.shownTexts;
import static com.daldanex.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.AppTestSupport;
import com.daldanex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.daldanex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.daldanex.shoppingguide.page.index.home.IndexHomeFragment;
import com.daldanex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.daldanex.shoppingguide.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private StubServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        // This category title shows once the categories have loaded, so every test starts from a
        // filled home.
        waitFor(() -> shownTexts(activity.getWindow().getDecorView()).contains("数码"));
    }

    private View page(int position) {
        // The home tab's fragment comes first in the activity's manager, and its pages live in
        // that fragment's child manager.
        Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
        // The android:switcher tag with pager id and position is the one FragmentPagerAdapter
        // assigns, so only pages already instantiated are found.
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /** Waits until the first goods of home page position is title. */
    private void waitForFirstGoods(int position, String title) throws Exception {
        RecyclerView list = page(position).findViewById(R.id.swipe_target);
        // Only the first child is checked, so the wait ends when the list's top row shows title.
        waitFor(() -> list.getChildCount() > 0 && shownTexts(list.getChildAt(0)).contains(title));
    }

    @Test
    public void startShowsHomeWithCategoryTabsAndPickGoods() throws Exception {
        start(new Intent());
        waitForFirstGoods(0, "碎花连衣裙");
        assertTrue(shownTexts(activity.getWindow().getDecorView()).containsAll(
                Arrays.asList("连衣裙", "精选", "女装", "美食", "居家", "首页", "咚咚抢", "9块9", "收藏")));
    }

    @Test
    public void categoryPageSortsBySalesThenPrice() throws Exception {
        start(new Intent());
        // IndexHomeFragment holds the pager in a static field. Passing false skips the animation,
        // so page 1 becomes current at once.
        IndexHomeFragment.viewPager.setCurrentItem(1, false);
        waitForFirstGoods(1, "阔腿牛仔裤");
        ((ViewGroup) page(1).findViewById(R.id.order_view_today_category)).getChildAt(1).performClick();
        waitForFirstGoods(1, "纯棉T恤");
    }

    @Test
    public void dropdownGridPicksPageAndBackClosesIt() throws Exception {
        start(new Intent());
        activity.findViewById(R.id.linear_today_deploy).performClick();
        // The grid is looked up once, so the same view is checked after back closes the dropdown.
        GridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        assertTrue(grid.isShown());
        // Tapping grid item 3 must select pager page 3.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());
        // Opening the dropdown again gives back something to close.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        // onKeyDown returning true while the activity is not finishing shows that back was used to
        // close the dropdown.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        // Closing the dropdown may take posted work, so the test waits for it.
        waitFor(() -> !grid.isShown());
    }

    @Test
    public void pushWithCidOpensThatCategory() throws Exception {
        // push_cid 3 must select pager page 3. The first goods on that page confirm that its list
        // loaded.
        start(new Intent().putExtra("push_cid", "3"));
        waitFor(() -> IndexHomeFragment.viewPager.getCurrentItem() == 3);
        waitForFirstGoods(3, "收纳箱");
    }

    @Test
    public void openedGoodsShowsInFootprint() throws Exception {
        start(new Intent());
        waitForFirstGoods(0, "碎花连衣裙");
        ((RecyclerView) page(0).findViewById(R.id.swipe_target)).getChildAt(0).performClick();
        activity.findViewById(R.id.linear_title_foot).performClick();
        Intent footIntent = Shadows.shadowOf(activity).getNextStartedActivity();
        // Earlier started intents, such as the goods detail, are skipped until one targets
        // BrowseGoodsActivity.
        while (!BrowseGoodsActivity.class.getName().equals(footIntent.getComponent() == null ? null : footIntent.getComponent().getClassName())) {
            footIntent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        // The captured intent is built by hand, because Robolectric does not launch started
        // activities.
        BrowseGoodsActivity foot = Robolectric.buildActivity(BrowseGoodsActivity.class, footIntent).setup().get();
        assertTrue(shownTexts(foot.getWindow().getDecorView()).contains("碎花连衣裙"));
    }

    @Test
    public void homeReloadsCategoriesAfterError() throws Exception {
        // With the server down, the category request fails and the home shows its error view.
        server.stop();
        activity = Robolectric.buildActivity(IndexActivity.class, new Intent()).setup().get();
        // The error view is taken to be the second child of the pager's parent.
        View error = ((ViewGroup) IndexHomeFragment.viewPager.getParent()).getChildAt(1);
        waitFor(() -> error.isShown());
        // A new server opens on the same port, so the reload reaches it.
        server = AppTestSupport.startServer();
        error.findViewById(R.id.btn_error_reload).performClick();
        // Both the error view hiding and the category title showing are required.
        waitFor(() -> !error.isShown() && shownTexts(activity.getWindow().getDecorView()).contains("数码"));
    }

    @Test
    public void leavingLetsGoOfTheTabsViewsAndHost() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexHomeFragment home = (IndexHomeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // After destroy, the tab fragments' static fields and the home's host reference must all
        // be null.
        controller.pause().stop().destroy();
        assertNull(IndexHomeFragment.getFloatBtnLayout());
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(home.getHostActivity());
    }
}
