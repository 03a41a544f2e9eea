/*
 * Shows a page with a top navigation recycler, a custom tab strip inside indicatorBase, a view
 * pager, and loading and error views, all handed to an IndexNinePresenter through the
 * IndexNineView getters. Setup runs in order: initRootView inflates the layout and stores the
 * refresh, coordinator and app-bar views in public statics. initView then wires the tabs, the
 * floating buttons and the app-bar listener and marks the fragment prepared. lazyLoad asks the
 * presenter to load once the page is both prepared and visible. Pull-to-refresh works only while
 * the app bar is fully expanded and forwards to presenter.refresh.
 */
package com.daldanex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.daldanex.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.daldanex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.daldanex.shoppingguide.ui.widget.HackyViewPager;
import com.daldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.daldanex.shoppingguide.util.PageTrackUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 9块9
 */
public class IndexNineNewFragment extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener,
        IndexNineView {

    /**
     * These fields are package-private so IndexNineNewFragment$$ViewBinder can assign them. After
     * ButterKnife.unbind in onDestroyView they are null, so getters such as getViewPager then
     * return null.
     */
    @Bind(R.id.recycler_nine_new_top_navigation) RecyclerView recyclerNineNewNavigation;  //顶部分类导航条目
    @Bind(R.id.tab) FrameLayout indicatorBase;
    @Bind(R.id.viewpager) HackyViewPager viewpager;
    @Bind(R.id.linear_loading) LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload) Button btnErrorReload;
    @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;

    /**
     * These are static, so they hold the views of whichever instance last ran initView, and the
     * static getters return those views. onDestroyView() lets them go while they are still its own.
     */
    private static RelativeLayout floatBtnLayout; //悬浮按钮
    private static LinearLayout floatBtnNumLayout; //悬浮按钮显示
    private static LinearLayout floatToTopLayout; //悬浮按钮回TOP
    private static TextView currentNumText; //悬浮按钮当前view
    private static TextView totalNumText; //悬浮按钮所有view

    /**
     * Assigned in initRootView and read through these public statics. verticalOffset mirrors the
     * last offset the app bar reported.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    public static int verticalOffset = 0;

    /**
     * This is not a bound view: initView finds it inside the inflated tab layout, so getTabLayout
     * returns null before initView runs.
     */
    private CustomTabLayout tabLayout;
    /**
     * Created in initPresenter; lazyLoad and onRefresh call it, so it must be set before either of
     * them runs.
     */
    IndexNinePresenter presenter;

    /**
     * These static getters can return null after onDestroyView, or a newer instance's view if
     * another instance ran initView later.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * 返回键监听回调
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only the back key yields false; every other key code yields true, and event is not read.
        // For example, KEYCODE_BACK gives false and KEYCODE_MENU gives true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 外接调用
     */
    public static IndexNineNewFragment newInstance(String tag) {
        // The tag is stored under the key "tag" in the arguments Bundle, which the framework keeps
        // when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the fragment is both visible and prepared, so whichever of visibility or
        // initView comes last starts the load.
        if (isVisibleToUser && isPrepared) {
            try {
                // A non-null adapter means the pager is already set up, so later visibility
                // changes do not start another load; exceptions from the load are swallowed.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the simple class name plus a fixed suffix, so renaming the class
        // changes the reported name.
        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
        PageTrackUtil.trackPage(getActivity(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd is sent only after the fragment has been visible, which keeps it paired with
        // the onPageStart in onVisible.
        if (isPageVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initView() {
        // The tab layout is inflated with attachToRoot false and then added explicitly, so it
        // becomes a child of indicatorBase and the next line can find it there.
        indicatorBase.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        // swipeToLoadLayout and appBarLayout come from initRootView, which must run first. Refresh
        // starts disabled until the offset listener sees the bar fully expanded.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(false);

        // These lookups overwrite the statics, so with two instances the getters return the views
        // of the one initialized last.
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);

        /**
         * 监听AppBarLayout的偏移量，当偏移置为0时表示展开，当偏移量为负时表示已收缩
         */
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // For example, offset 0 (fully expanded) enables refresh, while offset -120
                // (partly collapsed) disables it, so a pull while scrolled does not trigger
                // onRefresh.
                verticalOffset = offset;
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // isPrepared is set before calling lazyLoad so that, if the fragment is already visible,
        // the load starts now instead of waiting for the next visibility change.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs before initView, which reads swipeToLoadLayout and appBarLayout; a second
        // instance reaching here replaces the first instance's statics.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind follows super.onDestroyView() and nulls only the @Bind fields.
        ButterKnife.unbind(this);
        // The static views keep no destroyed view tree.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            floatBtnLayout = null;
            floatBtnNumLayout = null;
            floatToTopLayout = null;
            currentNumText = null;
            totalNumText = null;
            swipeToLoadLayout = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    public void onRefresh() {
        // This runs only while refresh is enabled, which the offset listener allows only when the
        // app bar is fully expanded.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        // Returns the shared static, which may be null after onDestroyView.
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
