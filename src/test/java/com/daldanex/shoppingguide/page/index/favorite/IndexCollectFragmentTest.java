/*
 * Robolectric tests of the favourites tab, reached as tab 3 of a freshly set up IndexActivity,
 * against a local StubServer. The first test runs the whole flow on one host: opened while logged
 * out, the tab starts UserLoginActivity, which the test drives itself with the captured intent.
 * After the tab is reselected, the list loads and manage mode deletes the invalid entries. The
 * second test drives the login screen alone, with no server.
 */
package com.daldanex.shoppingguide.page.index.favorite;

import static com.daldanex.shoppingguide.AppTestSupport.shownTexts;
import static com.daldanex.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.AppTestSupport;
import com.daldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.daldanex.shoppingguide.page.personal.login.UserLoginActivity;
import com.daldanex.shoppingguide.stubserver.StubServer;
import com.daldanex.shoppingguide.util.log.LoginChecker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    /**
     * Stays null in tests that start no server, which is why stopServer checks it before stopping.
     */
    private StubServer server;
    private FragmentActivity host;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Each call sets up a new IndexActivity and keeps it in host, because the assertions read the
     * activities it started through shadowOf(host).
     */
    private IndexCollectFragment showTab() {
        host = Robolectric.setupActivity(IndexActivity.class);
        return (IndexCollectFragment) AppTestSupport.selectIndexTab(host, 3);
    }

    /**
     * Returns right after the click without waiting, so the caller decides whether to wait for
     * isFinishing or to check the toast at once.
     */
    private UserLoginActivity login(Intent intent, String account, String password) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void asksLoginOnceThenListsFavouritesAndDeletesTheInvalidOnes() throws Exception {
        server = AppTestSupport.startServer();
        IndexCollectFragment tab = showTab();
        View root = tab.getView();
        // While logged out, showing the tab must have started the login screen.
        // getNextStartedActivity also takes that intent off the queue, so the assertNull below
        // only sees activities started later.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shownTexts(root).contains("去登录"));

        UserLoginActivity login = login(next, "amy", "secret");
        // The login answer arrives asynchronously, so the test polls until the login screen closes
        // itself.
        waitFor(login::isFinishing);
        // Leaving the tab and coming back makes it check the login state again, and no second
        // login intent means the tab asks only once.
        AppTestSupport.selectIndexTab(host, 0);
        AppTestSupport.selectIndexTab(host, 3);
        assertNull(shadowOf(host).getNextStartedActivity());
        RecyclerView list = root.findViewById(R.id.swipe_target);
        // Six is the count the test expects for a new account; the server fills each account's
        // favourites only at its first login.
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        root.findViewById(R.id.linear_collect_manage).performClick();
        root.findViewById(R.id.linear_invalid_base).performClick();
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_collect_invalid_num)).getText().toString());
        root.findViewById(R.id.linear_collect_delete).performClick();
        // Deleting the two selected entries out of six leaves 6 - 2 = 4 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // One title that must stay and one that must go check which rows were removed, not just
        // how many.
        assertTrue(shownTexts(root).contains("碎花连衣裙"));
        assertFalse(shownTexts(root).contains("羊毛围巾"));
        assertEquals("0", ((TextView) root.findViewById(R.id.tv_collect_invalid_num)).getText().toString());
    }

    @Test
    public void loginWithEmptyPasswordIsRefused() {
        // No server runs in this test, so the refusal is expected straight from the click.
        UserLoginActivity login = login(new Intent(), "amy", "");
        assertEquals(login.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginChecker.isLoggedIn(login));
    }
}
