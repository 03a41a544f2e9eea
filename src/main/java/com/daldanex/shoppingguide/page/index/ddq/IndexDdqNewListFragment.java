package com.daldanex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.daldanex.shoppingguide.model.RushBuyRoundBean;
import com.daldanex.shoppingguide.page.index.ddq.presenter.IndexDdqNewListContract;
import com.daldanex.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.daldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.daldanex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.daldanex.shoppingguide.util.PageTrackUtil;
import com.daldanex.shoppingguide.util.log.LogUtil;
import com.daldanex.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * One list page of a rush-buy round. It hands its views to IndexDdqNewListPresenter through
 * IndexDdqNewListView. The floating-button, coordinator and app bar layouts come from
 * IndexDdqNewFragment's static getters.
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqNewListView {
    /**
     * This is static, so all instances share it. onResume sets it to 0 and onStop sets it to 1, so
     * it reflects whichever instance ran one of those last.
     */
    public static int visibleFlag = 0;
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
    private IndexDdqNewListContract presenter;
    private LinearLayoutManager layoutManager;
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int pageIndex = 0;

    /**
     * The round is put in the arguments bundle under "rushBuyRound". initRootView reads it back
     * under the same key, so the two keys must match.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRoundBean) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRoundBean);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 0;
    }

    /**
     * 当前Fragment对用户可见时
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // The page is tracked only when it is visible and the round has a round_show value.
        if (isPageVisible && rushBuyRound.getRound_show() != null) {
            PageTrackUtil.trackPage(getActivity(), "\u549a\u549a\u62a2");
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void lazyLoad() {
        // Both flags must be set before the presenter is used. Otherwise it would reach views that
        // are not bound yet.
        if (isVisibleToUser && isPrepared) {
            // The position is reset to 1 before the branch, so the first load of an empty list
            // always uses 1.
            presenter.setPosition(1);
            // 尚未绑定Adapter时才开始加载数据
            if (recyclerGoodsList.getAdapter() == null) {
                // When mActivity is null nothing is requested, and the list stays without an
                // adapter until a later call.
                if (mActivity != null) {
                    presenter.prepareLoad();
                    presenter.requestData(70004);
                }
            } else {
                // An adapter is already bound, so no request is made. The presenter only gets
                // layoutManager.findFirstVisibleItemPosition() as its position.
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(), 10018, 15));

        // 将布局初始化标志置位true
        isPrepared = true;

        // This must come after isPrepared is set to true, or the guard in lazyLoad would
        // reject this first call.
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The listener always returns false, so the layout still handles every touch itself. The
        // listener only switches refresh on or off.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int rawX = (int) motionEvent.getRawX();
                        int rawY = (int) motionEvent.getRawY();
                        // The first MOVE of a gesture starts from its own position; later ones are
                        // measured against the previous MOVE event.
                        if (motionEvent.getDownTime() != lastDownTime) {
                            lastDownTime = motionEvent.getDownTime();
                            lastRawX = rawX;
                            lastRawY = rawY;
                        }
                        int offsetX = rawX - lastRawX;
                        int offsetY = rawY - lastRawY;
                        lastRawX = rawX;
                        lastRawY = rawY;
                        // 向下拖动且顶部布局未完全展开时，先展开AppBarLayout并暂停下拉刷新
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                // Refresh is switched back on only by a downward move while
                                // scrollOffset is at least 0. Upward moves keep the last setting.
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.print("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }


    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewListPresenter(this);
    }

    @Override
    public Activity getAttachedActivity() {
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
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The floating-button layouts are fetched through static accessors of the parent
        // fragment, so every list page gets the same instances.
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    @Override
    public void onItemClick(int itemType) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorLinearLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLinearLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // This replaces the default bean with whatever was passed to newInstance. If the key is
        // missing, rushBuyRound becomes null.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this binding runs on the view returned by the base
        // class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after the base call and nulls all bound fields, so any later access to them
        // finds null.
        ButterKnife.unbind(this);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh sends a different request code than the first load in lazyLoad.
        presenter.requestData(70001);
    }

    @Override
    public void onStop() {
        super.onStop();
        visibleFlag = 1;
    }

    /**
     * These hold the last raw touch position used by the MOVE handler, and the down time of the
     * gesture it came from.
     */
    int lastRawX = 0;
    int lastRawY = 0;
    long lastDownTime = -1;


}
