package com.daldanex.shoppingguide.ui.fragment.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    public static class PageFragment extends BaseFragment {
        int loads;
        int hides;

        @Override
        protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = new FrameLayout(inflater.getContext());
        }

        @Override
        protected void lazyLoad() {
            if (isVisibleToUser && isPageVisible) {
                loads++;
            }
        }

        @Override
        protected void onInvisible() {
            hides++;
        }
    }

    @Test
    public void hiddenPageLoadsOnlyWhenItBecomesVisible() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PageFragment page = new PageFragment();
        page.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals(0, page.loads);

        page.setUserVisibleHint(true);
        assertEquals(1, page.loads);
        assertTrue(page.mActivity == activity);

        page.setUserVisibleHint(false);
        assertEquals(1, page.hides);
    }
}
