/*
 * Shows the home page's pick list in a two-column grid and serves as the view that
 * HomePickPresenterImpl drives. newInstance stores a page name, and initView reads it back,
 * configures the grid, marks the fragment prepared and calls lazyLoad. On the first visible,
 * prepared call, lazyLoad loads pick data; later calls only pass the scroll position.
 * Pull-to-refresh reloads the classify data and the pick data, then asks the hosting IndexActivity
 * to refresh home data and views. onVisible and onInvisible report statistics under fixed page
 * names and toggle isTopShown, which, like the other flags, is printed by the lifecycle log lines.
 */
package com.daldanex.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.daldanex.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.daldanex.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.daldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.daldanex.shoppingguide.util.PageTrackUtil;
import com.daldanex.shoppingguide.util.log.LogUtil;
import com.daldanex.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 首页-今日上新
 */
public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, GoodsListFragmentView {

    // 今日上新
    private GridLayoutManager layoutManager;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 错误页面
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Set true by lazyLoad once its guards pass; the lifecycle log lines print it.
     */
    private boolean isOtherBuyTimerStarted = false;
    /**
     * Set true by lazyLoad and by onVisible when an activity is attached, and set false by
     * onInvisible.
     */
    private boolean isTopShown = false;
    /**
     * Set true by lazyLoad on every call that passes its guards.
     */
    private boolean isDataRequested = false;

    /**
     * Read from the arguments in initView and passed to PageTrackUtil. It is null if no
     * "page_name" argument was supplied.
     */
    private String pageName;

    private HomePickPresenter presenter;


    public static HomePickFragment newInstance(String pageName) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here, which holds for instances built through
        // newInstance.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5));

        isPrepared = true;
        lazyLoad();
        // Unlike the category fragment, the refresh listener is registered after lazyLoad.
        // lazyLoad does not depend on it.
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenterImpl(this);
    }


    @Override
    protected void lazyLoad() {
        // Both guards must pass. initView sets isPrepared just before calling here, so an
        // earlier call does nothing.
        if (!isVisibleToUser || !isPrepared)
            return;

        // The position starts at 1 and is only replaced on return visits, when an adapter already
        // exists.
        presenter.setScrollPosition(1);

        // The three flags are set before the adapter check, so both first loads and return visits
        // set them.
        isOtherBuyTimerStarted = true;
        isDataRequested = true;
        isTopShown = true;
        if (recyclerNewsArrival.getAdapter() == null) {
            // A null adapter means the first load, so the presenter fetches the pick data.
            presenter.loadPickData();
        } else {
            presenter.setScrollPosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isTopShown + "_" + isOtherBuyTimerStarted);

        // The mActivity guard is needed because StatService reads the application context from it.
        // StatAgent is given "首页列表_精选", while StatService is given "首页".
        if (mActivity != null) {
            isTopShown = true;
            StatAgent.onPageStart("首页列表_精选");
            StatService.onPageStart(mActivity.getApplicationContext(), "首页");
            PageTrackUtil.trackPage(getActivity(), pageName);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isTopShown + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        // isTopShown is cleared before the guard, so it becomes false even when no page-end events
        // are sent.
        isTopShown = false;
        // Page ends are sent only while isPageVisible is true and an activity is attached, under
        // the same "首页" name used on start.
        if (isPageVisible && mActivity != null) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // The steps run in order: classify reload, pick data reload, then the host's home data and
        // views. The casts require the host activity to be an IndexActivity and throw
        // ClassCastException otherwise.
        IndexHomeFragment.reloadClassify();
        presenter.loadPickData();
        ((IndexActivity) getActivity()).refreshHomeData();
        ((IndexActivity) getActivity()).refreshHomeViews();
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The float button and its counters come from static IndexHomeFragment accessors, not
        // from this fragment's layout.
        return IndexHomeFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexHomeFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexHomeFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexHomeFragment.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeFragment.getFloatToTopLayout();
    }

    @Override
    public View getDividerView() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }


    /**
     * The ViewPager page-change callbacks do nothing in this fragment.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {


    }

    /**
     * This is the GoodsListFragmentView refresh hook. Unlike onRefresh, it only calls
     * IndexHomeFragment.reloadHome and does not touch the presenter.
     */
    @Override
    public void refreshData() {
        IndexHomeFragment.reloadHome();
    }


    /**
     * The resume and pause hooks only log the current flag values.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isTopShown + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isTopShown + "_" + isOtherBuyTimerStarted);
    }


}
