/*
 * Helpers shared by the Robolectric tests. startServer binds StubServer to the port in the app's
 * api_base_url string, so the app's requests reach it. waitFor pumps the main looper until a
 * condition holds, and shownTexts collects the visible text. Tests start the server before
 * building activities and stop it themselves.
 */
package com.daldanex.shoppingguide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.daldanex.shoppingguide.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the stub server on the app's configured port, waits for answers to reach the main thread,
 * and reads the texts on screen.
 */
public final class AppTestSupport {
    public interface Condition {
        boolean met();
    }

    public static StubServer startServer() throws Exception {
        // getPort gives -1 when the base URL names no explicit port.
        StubServer server = new StubServer(URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        server.start();
        return server;
    }

    public static void waitFor(Condition condition) throws InterruptedException {
        // The limit is ten seconds of wall time, not looper time, because responses arrive from
        // background threads.
        long end = System.currentTimeMillis() + 10000;
        // This first idle runs work already posted, so a condition that pending work satisfies
        // passes without sleeping.
        ShadowLooper.idleMainLooper();
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Taps tab position of IndexActivity's tab bar and returns that tab's fragment. */
    public static Fragment selectIndexTab(FragmentActivity indexActivity, int position) {
        ((ViewGroup) indexActivity.findViewById(R.id.linear_index_tab_bar)).getChildAt(position).performClick();
        // Runs the work the click posted, such as fragment transactions, before the fragment list
        // is read.
        ShadowLooper.idleMainLooper();
        // This expects the fragment manager to list tab fragments in tab order.
        return indexActivity.getSupportFragmentManager().getFragments().get(position);
    }

    public static Fragment openIndexTab(int position) {
        return selectIndexTab(Robolectric.setupActivity(IndexActivity.class), position);
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        // isShown needs the view and all its ancestors to be visible, so a hidden subtree adds
        // nothing.
        if (!root.isShown()) {
            return texts;
        }
        // Depth first, each parent before its children. Empty texts are skipped.
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
