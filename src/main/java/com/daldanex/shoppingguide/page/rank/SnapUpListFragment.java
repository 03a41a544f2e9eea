/*
 * Shows one category of the snap-up ranking as a vertical list. The list is loaded lazily the
 * first time the fragment is both prepared and visible to the user. Loading, paging and display
 * are done by SnapUpListPresenter. The presenter reaches this fragment's bound widgets through the
 * SnapUpListView getters. Through the same getters it also reaches the floating number and to-top
 * buttons, which live in the host SnapUpNewActivity and are read from that activity's static
 * fields. The category id travels in the fragment arguments from newInstance to initRootView.
 */
package com.daldanex.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.daldanex.shoppingguide.page.rank.presenter.SnapUpListPresenterApi;
import com.daldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.daldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.daldanex.shoppingguide.util.PageTrackUtil;
import com.daldanex.shoppingguide.util.log.LogUtil;
import com.daldanex.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * Listens for refresh and item-click events and serves as the view for its presenter. The click
 * handler is empty.
 */
public class SnapUpListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, SnapUpListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private LinearLayoutManager layoutManager;
    /**
     * Holds -1 until initRootView replaces it with the argument value.
     */
    private int categoryId = -1;

    private SnapUpListPresenterApi presenter;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * The id is stored under "cid" as a boxed Integer, which getInt in initRootView reads back.
     */
    public static SnapUpListFragment newInstance(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cid", categoryId);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // The presenter is given this fragment, so every widget it touches is read through the
        // getters below.
        presenter = new SnapUpListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the root view returned by the superclass, so it cannot run before that
        // call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        // getArguments is non-null only when the fragment was made through newInstance. If the
        // "cid" key is absent, getInt returns 0, not -1.
        categoryId = getArguments().getInt("cid");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    protected void initView() {

        recyclerGoodsList.setHasFixedSize(true);
        // The same layoutManager is used later in lazyLoad to read the first visible position.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(), 10014, 5));

        // isPrepared must be true before lazyLoad runs, or its guard would skip the first load
        // even when the fragment is already visible.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Pull-to-refresh is turned off, so onRefresh runs only if something else starts a refresh
        // on the layout.
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        // A refresh asks the presenter to load with code 70001, while the first load in lazyLoad
        // uses 70004.
        presenter.loadData(70001);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyView() {
        return relativeEmptyBase;
    }

    /**
     * The next five getters read static fields of SnapUpNewActivity. They return the views of the
     * most recently created instance, or null once that instance has been destroyed.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return SnapUpNewActivity.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getNumButtonLayout() {
        return SnapUpNewActivity.getNumLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return SnapUpNewActivity.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return SnapUpNewActivity.getTotalNumView();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return SnapUpNewActivity.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Shared by every instance of this fragment. It is set to 0 when any instance becomes
     * invisible and to 1 when any instance stops.
     */
    public static int visibleState = 0;

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {//可见
            PageTrackUtil.trackPage(getActivity(), "榜单");
            LogUtil.log("SnapUpListFragment_onVisible---->" + categoryId);
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        visibleState = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        visibleState = 1;
    }

    @Override
    protected void lazyLoad() {

        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // Both flags must hold. Whichever happens second, the visibility change or initView,
        // triggers the load.
        if (isVisibleToUser && isPrepared) {
            //核心.加载数据逻辑

            presenter.setCurrentPosition(1);
            // A null adapter marks the first load, which runs init and a fetch once. Later calls
            // keep the list and pass layoutManager.findFirstVisibleItemPosition() as the current position, replacing the 1
            // set above.
            if (recyclerGoodsList.getAdapter() == null) {
                // While detached, mActivity is null and nothing is fetched here. The adapter then
                // stays null, so a later lazyLoad will try again.
                if (mActivity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }

    }

}
