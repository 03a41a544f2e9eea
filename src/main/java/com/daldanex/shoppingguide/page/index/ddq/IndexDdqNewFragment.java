package com.daldanex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.daldanex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.daldanex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.daldanex.shoppingguide.ui.widget.HackyViewPager;
import com.daldanex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.daldanex.shoppingguide.util.PageTrackUtil;
import com.daldanex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqHostView {
    /**
     * These views are static, so every instance shares them, and the last instance whose
     * initRootView ran replaces them. onDestroyView lets them go while they are still its own.
     */
    private static RelativeLayout floatBtnLayout;
    //悬浮按钮中的数字跟箭头
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatBtnCurrentNum, floatBtnTotalNum;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    //正在加载的占位图
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * This is updated by the app bar listener in initView. It is 0 when the app bar is fully
     * expanded and goes negative as it collapses. Being static, it holds the latest value from any
     * instance.
     */
    public static int scrollOffset = 0;
    private IndexDdqPresenter presenter;
    public static AppBarLayout appBarLayout;
    public static CoordinatorLayout coordinatorLayout;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }
    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }
    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }



    /**
     * This returns false only for KEYCODE_BACK. The event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }

    }

    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        // The tag is stored under the key "tag", so any reader must use that same key.
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    /**
     * Data loads only after initView has set isPrepared and the page is visible. A non-null
     * adapter means loading has already happened, so later calls do nothing. If loadData throws,
     * the error is only logged, and a later call retries while the adapter is still null.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The start and end calls must pass the same page name, or StatService cannot pair them.
        StatService.onPageStart(getContext(), "\u549a\u549a\u62a2");
        StatAgent.onPageStart(getClass().getSimpleName() + "_\u549a\u549a\u62a2");
        PageTrackUtil.trackPage(getActivity(), "\u549a\u549a\u62a2");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end event is sent only when isPageVisible is true, but the start event in onVisible
        // has no such check.
        if (isPageVisible) {
            StatService.onPageEnd(getContext(), "\u549a\u549a\u62a2");
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // appBarLayout is static and set in initRootView, so initRootView must run first. The listener is
        // registered before isPrepared is set, so it is already in place when the first load
        // starts.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned here, and the static views below are looked up from it.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnCurrentNum = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnTotalNum = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls every @Bind field, which is why lazyLoad checks viewpager for null.
        ButterKnife.unbind(this);
        // The static views let go of this view tree, and with the app bar its offset listener.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            floatBtnLayout = null;
            floatBtnNumLayout = null;
            floatToTopLayout = null;
            floatBtnCurrentNum = null;
            floatBtnTotalNum = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
