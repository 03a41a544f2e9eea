/*
 * Shows one round of half-price goods as a vertical pull-to-refresh list. The round travels in the
 * arguments through newInstance, initRootView reads it back, and onCreateView binds the views.
 * initView configures the list and calls lazyLoad, which starts a load only when the fragment is
 * visible and prepared and has no adapter yet; otherwise it just records the first visible
 * position. The presenter receives this fragment as its HalfFareGoodsListView, whose getters
 * expose the views here and the floating-button views owned by HalfFareNewActivity.
 */
package com.daldanex.shoppingguide.page.halffare;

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
import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.model.RushBuyRoundBean;
import com.daldanex.shoppingguide.page.mrbj.presenter.HalfFareGoodsListPresenter;
import com.daldanex.shoppingguide.page.mrbj.presenter.HalfFareGoodsListPresenterImpl;
import com.daldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.daldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.daldanex.shoppingguide.util.PageTrackUtil;
import com.daldanex.shoppingguide.util.log.LogUtil;
import com.daldanex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 半价购列表页面
 */
public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, HalfFareGoodsListView {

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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    // 1 after onStop(), 0 after onResume()
    public static int lifecycleState = 0;

    /**
     * Created in initView and shared with the presenter through getLayoutManager; lazyLoad reads
     * the first visible row from it.
     */
    private LinearLayoutManager layoutManager;
    private HalfFareGoodsListPresenter presenter;
    /**
     * Replaced in initRootView by the bean from the arguments.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int pageIndex = 0;

    public HalfFareNewGoodsListFragment() {
    }

    /**
     * Passes the round through the arguments bundle as a Serializable. initRootView reads it
     * back under the same "rushRound" key.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        HalfFareNewGoodsListFragment halfFareNewGoodsListFragment = new HalfFareNewGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("rushRound", rushBuyRound);
        halfFareNewGoodsListFragment.setArguments(bundle);
        return halfFareNewGoodsListFragment;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(), 10016, 5));
        // isPrepared is set before calling lazyLoad so this call can load right away if the page
        // is already visible; the refresh listener is attached only after that.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root built by the base class; lazyLoad's null check on
        // recyclerGoodsList skips any call made while they are still unbound.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        if (!isVisibleToUser || !isPrepared || null == recyclerGoodsList) {
            return;
        }
        // Position is 1 on a first load. When an adapter already exists, it is overwritten with
        // the first visible row: for example, 12 if the list was scrolled to item 12, or -1 when
        // no row is laid out.
        presenter.setPosition(1);
        // Without an adapter, the presenter is initialised and asked to load with code 70004. With
        // one, nothing reloads and only the position is kept.
        if (null == recyclerGoodsList.getAdapter()) {
            // If getContext() is null, nothing loads, but isPrepared stays true, so the next lazyLoad
            // retries.
            if (null != getContext()) {
                presenter.initData();
                presenter.loadData(70004);
            }
        } else {
            presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareGoodsListPresenterImpl(this);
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
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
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
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These float getters return the static views of the most recently initialised
        // HalfFareNewActivity, which may be null or belong to another instance.
        return HalfFareNewActivity.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return HalfFareNewActivity.getLinearFloatNum();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return HalfFareNewActivity.getTextFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return HalfFareNewActivity.getTextFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return HalfFareNewActivity.getLinearFloatToTop();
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name joins the class name and the round, e.g. HalfFareNewGoodsListFragment_3
        // for a round value of 3, so each round is counted on its own; rushBuyRound must be
        // non-null here.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + rushBuyRound.getRound());
        PageTrackUtil.trackPage(getActivity(), "每日半价");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        // getArguments is null unless the fragment came from newInstance, and a missing
        // "rushRound" key yields null, which onVisible then dereferences.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushRound");
    }

    @Override
    public void onStop() {
        super.onStop();
        // lifecycleState is static, so it reflects whichever instance ran onStop() or onResume() last.
        lifecycleState = 1;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh passes code 70001 rather than the first load's 70004 and does not call
        // initData.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(). All bound fields are null afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleState = 0;
    }
}
