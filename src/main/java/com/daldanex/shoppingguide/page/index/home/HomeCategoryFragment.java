/*
 * Shows one home-page category's goods in a two-column grid and serves as the view that
 * HomeCategoryPresenterImpl drives. newInstance stores the category id and name as string
 * arguments, and initRootView inflates the layout and reads them back. initView configures the
 * grid and the refresh listener, marks the fragment prepared and calls lazyLoad. On the first
 * visible, prepared call, lazyLoad has the presenter build the list and load goods; later calls
 * only pass the scroll position. The getters hand the presenter this fragment's bound views, plus
 * float-button and divider views held statically by IndexHomeFragment. onVisible and onInvisible
 * report page start and end to statistics services under the category name.
 */
package com.daldanex.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.daldanex.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.daldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.daldanex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.daldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.daldanex.shoppingguide.util.PageTrackUtil;
import com.daldanex.shoppingguide.util.log.LogUtil;
import com.daldanex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 首页-分类界面
 */
public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsListPageView {

    /**
     * Created in initView. lazyLoad reads the first visible position from it, and the presenter
     * gets it through getLayoutManager.
     */
    private GridLayoutManager layoutManager;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    // 错误页面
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

    /**
     * Both start as "" and keep that value when the matching argument is missing or empty.
     */
    private String categoryId = "";
    private String categoryName = "";

    /**
     * Created in initPresenter. lazyLoad and onRefresh dereference it, so it must exist before
     * either runs.
     */
    private HomeCategoryPresenter presenter;

    /**
     * The id is stored as a string, so the presenter gets it back through getCategoryId as text.
     * Concatenating "" turns a null name into the text "null", which then passes the empty check
     * in initRootView.
     */
    public static HomeCategoryFragment newInstance(String categoryName, int categoryID) {
        Bundle args = new Bundle();
        args.putString("category_id", categoryID + "");
        args.putString("category_name", categoryName + "");
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * getArguments() must be non-null, which holds when the fragment was built through
     * newInstance. An empty or missing argument leaves the field's "" default in place.
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        String f_category_id = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(f_category_id)) {
            categoryId = f_category_id;
        }
        String f_category_name = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(f_category_name)) {
            categoryName = f_category_name;
        }

        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }


    @Override
    protected void lazyLoad() {
        // Both guards must pass. initView sets isPrepared just before calling here, so an
        // earlier call does nothing.
        if (!isVisibleToUser || !isPrepared)
            return;

        // The position starts at 1 on every passing call. It stays 1 on the first load and is
        // replaced in the else branch on later visits.
        presenter.setScrollPosition(1);

        // A null adapter marks the first load, because presenter.initListView is only reached
        // here. On a return visit the adapter is already set, so the list is not rebuilt or
        // reloaded.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initListView();
            presenter.initListener();
            presenter.loadGoodsList(70002);
        } else {
            // On a return visit, only the first visible grid position is passed on, for example 8
            // if the user had scrolled to the fifth row.
            presenter.setScrollPosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    /**
     * StatAgent gets the page name "首页列表_" plus the category name, while StatService gets the bare
     * category name.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        PageTrackUtil.trackPage(getActivity(), categoryName);

    }

    /**
     * Page ends are sent only while isPageVisible is true. StatService ends under the same bare
     * category name that onVisible started it with.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageVisible) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
        }

    }

    /**
     * The grid spans two columns. The item decoration receives the application context, not the
     * activity.
     */
    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        // The refresh listener is registered before lazyLoad runs, so it is in place when the
        // first load starts.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenterImpl(this);
    }


    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001, a different code from the 70002 that lazyLoad uses for the
        // first load.
        presenter.loadGoodsList(70001);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView, because the bound views come from the view it
        // returns.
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
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        // "" when none was given.
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The float button and its counter views come from static IndexHomeFragment accessors, not
     * from this fragment's layout.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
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
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    /**
     * The divider also comes from IndexHomeFragment, not from this fragment's layout.
     */
    @Override
    public View getDividerView() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
