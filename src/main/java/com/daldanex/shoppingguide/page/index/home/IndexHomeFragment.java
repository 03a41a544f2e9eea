/*
 * Builds the home screen: a search bar and footprint entry, a custom tab strip over a view pager
 * of category pages, a drop-down grid of categories, floating buttons and a draggable floating ad.
 * initRootView inflates the layout and keeps most widgets in static fields, ButterKnife fills the
 * @Bind fields in onCreateView, and initView has a TodayClassifyPresenter fill the keyword,
 * categories, pager and ad before wiring click and page listeners. Static methods let other
 * classes reach the shared widgets, reload content, handle the back key and jump to a category
 * after a push launch. onDestroyView releases the static widget references.
 */
package com.daldanex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.model.db.Today_Classify;
import com.daldanex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.daldanex.shoppingguide.page.index.aindex.IndexActivity;
import com.daldanex.shoppingguide.page.index.home.presenter.TodayClassifyPresenter;
import com.daldanex.shoppingguide.data.cache.CurrentCategoryStore;
import com.daldanex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.daldanex.shoppingguide.ui.widget.DragFloatView;
import com.daldanex.shoppingguide.ui.widget.HackyViewPager;
import com.daldanex.shoppingguide.ui.widget.MyGridView;
import com.daldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.daldanex.shoppingguide.util.common.DensityUtil;
import com.daldanex.shoppingguide.util.log.LogUtil;
import com.daldanex.shoppingguide.util.PageTrackUtil;
import com.xckj.stat.sdk.core.StatAgent;

import java.util.List;

/**
 * Implements IndexHomeView so the presenter reaches widgets through the getters at the bottom, and
 * handles clicks on the search bar and footprint entry itself.
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;

    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;


    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    /**
     * The static fields below are assigned in initRootView and stay null until it has run
     * for the first time, and again once onDestroyView has let its own views go.
     */
    private CustomTabLayout tabLayout;
    /**
     * Public so other classes can switch pages directly; it points at the pager of the most
     * recently inflated layout.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout layoutTodayPop;
    private static View viewCutLine;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeploy;
    /**
     * Holds 0 while the category grid layer is closed and 1 while it is open; toggleTodayPop and
     * initView set it, and the deploy button reads it to choose which way to toggle.
     */
    private static int popState;
    private static View viewPopClose;
    private static TextView tvTodayChoseType;

    private static LinearLayout linearFloatBtnNum;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatToTop;
    private static RelativeLayout relativeFloatBtn;

    /**
     * Static like the widgets, so these animations outlive a single view; toggleTodayPop resets
     * rotateDeployAnimation before loading a new one, so it must already hold an animation when
     * the layer opens.
     */
    private static Animation rotateDeployAnimation;
    private static Animation popAnimation;
    private static Animation layoutDismissAnimation;
    private static LinearLayout linearTitleTodayNew;

    /**
     * Shared by the static reload methods and replaced in initPresenter, so static calls act
     * through the presenter of the newest fragment.
     */
    private static TodayClassifyPresenter presenter;

    /**
     * Told true from onVisible and false from onInvisible; both calls are skipped while no
     * listener is set.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    private VisibilityListener visibilityListener;

    /**
     * Puts the tag in the arguments Bundle rather than a constructor so the fragment can be
     * recreated by the system with the same arguments.
     */
    public static IndexHomeFragment newInstance(final String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These static getters let other classes reach the home screen's cut line and floating buttons
     * without holding a fragment reference.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    public static TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return linearFloatToTop;
    }

    /**
     * Goes through the static presenter, so it acts on the views of the fragment that created that
     * presenter most recently.
     */
    public static void reloadClassify() {
        presenter.loadClassify();
    }

    /**
     * Repeats the keyword, category and pager steps initView runs, in the same order, but does not
     * reload the float ad or re-add listeners.
     */
    public static void reloadHome() {
        presenter.initSearchKeyword();
        presenter.loadClassify();
        presenter.loadClassify();
        presenter.initViewPager();
    }


    /**
     * 切换箭头显示
     *
     * @param isShow
     */
    private static void toggleTodayPop(boolean isShow) {
        // Opening plays the arrow and grid show animations, shows the layer and its label, hides
        // the floating buttons and sets popState to 1. Closing does nothing unless the layer is on
        // screen; otherwise it plays the reverse animations and hides the label and layer through
        // the listener below.
        if (isShow) {//显示
            rotateDeployAnimation.reset();
            rotateDeployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateDeployAnimation);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popAnimation);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {//隐藏
            // The isShown guard makes extra closes harmless: search, footprint, the back key, grid
            // clicks and page selection all call this with the layer possibly already hidden.
            if (layoutTodayPop.isShown()) {
                rotateDeployAnimation.reset();
                rotateDeployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateDeployAnimation);
                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeploy.startAnimation(popAnimation);
                layoutDismissAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The listener is attached to the grid's dismiss animation, so the layer stays
                // visible while that animation plays and is hidden only when it ends.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // popState drops to 0 as soon as the close starts, not when the dismiss animation
                // finishes.
                popState = 0;
            }
        }
    }

    /**
     * App 推送的主 tab 切换
     */
    public static boolean popShown = false;

    public static void pushTodayClassify() {
        // Acts only when initRootView has stored the layer and the activity has flagged the launch
        // as coming from a push.
        popShown = layoutTodayPop != null && IndexActivity.isFromPush;
        if (popShown) {
            toggleTodayPop(false);
            List<Today_Classify> todayClassifyList = TodayClassifyPresenter.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
            /*添加 推送启动 逻辑*/
            int pushPosition = 0;
            if (null != todayClassifyList && todayClassifyList.size() > 0) {
                String cid = CurrentCategoryStore.getCid();
                for (int i = 0, j = todayClassifyList.size(); i < j; i++) {
                    if (("" + todayClassifyList.get(i).getCid()).equals(cid)) {
                        pushPosition = i;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + pushPosition);
            // The push flag is cleared before the page switch, so a later call does not jump
            // again.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(pushPosition, true);
        }
    }

    /**
     * 选中了分类 tab 的某一个
     */
    private void selectPage(int position) {
        // Grid positions are passed straight to the pager, so the grid's list and the pager's
        // pages must keep the same order.
        toggleTodayPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 处理返回键
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Returns true to consume the key: back when it closes the open layer, and every non-back
        // key too. Only back with the layer hidden returns false, leaving it to the caller.
        boolean bHandle = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
            } else {
                bHandle = false;
            }
        }
        return bHandle;
    }

    /**
     * 弹出 PopGridView 后，点击某一项切换到对应页面
     */
    private void bindGridItemClick() {
        // Rebuilds the grid through the presenter and sets the item listener again each time the
        // layer opens, since the deploy click calls this before every open.
        presenter.initPopGrid();

        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // Hides the floating buttons after the switch; closing the layer does not bring
                // them back.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Records a stat event, closes the category layer if it is open, then lets the presenter open
     * search.
     */
    private void onSearchClick() {
        /**
         * 统计首页搜索数量
         */
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleTodayPop(false);
        presenter.toSearch();
    }

    private void onFootClick() {
        /**
         * 统计首页足迹数量
         */
        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        // Closes the layer before leaving, so it is not left open when the user comes back.
        toggleTodayPop(false);
        Intent footIntent = new Intent(getActivity(), BrowseGoodsActivity.class);
        activity.startActivity(footIntent);
    }

    @Override
    public void initPresenter() {
        // Replaces the shared static presenter with one bound to this fragment.
        presenter = new TodayClassifyPresenter(this);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page start is recorded under the class name joined to a page label, and the visibility
        // listener is told the page is showing.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "首页");
        PageTrackUtil.trackPage(getActivity(), "首页");
        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // Page end is only recorded once the base class marks the view as prepared.
        if (isPrepared) {
            StatAgent.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view; ButterKnife then fills the @Bind fields from it
        // through the generated binder.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return contentView;
    }

    @Override
    protected void initView() {
        // The tab strip layout is inflated without attaching and then added to the tab container
        // by hand.
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14f, 14f);
        // The strip's scroll offset is 28 dp converted to pixels and negated.
        int scrollIndicatorOffset = -DensityUtil.dp2px(28.0);
        tabLayout.setScrollOffset(scrollIndicatorOffset);
        // The presenter calls need the views bound by ButterKnife and the static ones set in
        // initRootView.
        presenter.initSearchKeyword();
        presenter.loadClassify();
        presenter.initViewPager();
        presenter.initFloatAd();
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // popState is static and may still hold 1 from an earlier view, so the layer state starts
        // closed each time the view is built.
        popState = 0;
        // Tapping either the close area or the layer background closes the layer.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading the rotation here means rotateDeployAnimation holds an animation before
                // the first open, when toggleTodayPop resets it.
                rotateDeployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateDeployAnimation);
                // popState picks the direction: 0 rebuilds the grid and opens the layer, 1 closes
                // it.
                if (popState == 0) {
                    bindGridItemClick();
                    toggleTodayPop(true);
                } else if (popState == 1) {
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // Page 0 belongs to the pick label outside the scrolling strip, so that label takes one
        // color while page 0 is selected and another color on every other page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_tab_pick.setTextColor(getContext().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getContext().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the strip back to its start and selects page 0, the page the pick label
                // stands for.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Widgets are kept in static fields so the static helpers can reach them; each newly built
        // view overwrites them.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        layoutTodayPop = rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeploy = rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);

        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);

        linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Resets the stored category to "-1" and clears popShown, so a later push jump starts from
        // a clean state.
        CurrentCategoryStore.setCid("-1");
        popShown=false;
        // The static fields are cleared only if they still point at this fragment's views; if
        // another instance has since built its own layout, its references are left in place.
        if (viewPager == rootView.findViewById(R.id.viewpager)) {
            viewPager = null;
            layoutTodayPop = null;
            imgTodayDeploy = null;
            gridTodayDeploy = null;
            tvTodayChoseType = null;
            viewPopClose = null;
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
            linearFloatBtnNum = null;
            linearFloatToTop = null;
            relativeFloatBtn = null;
            linearTitleTodayNew = null;
            viewCutLine = null;
        }
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }


    @Override
    public void onClick(View v) {
        // Only the search bar and footprint entry register this fragment as their listener; any
        // other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClick();
                break;
            case R.id.linear_title_foot:
                onFootClick();
                break;
        }
    }

    @Override
    public MyGridView getTodayDeployGrid() {
        return gridTodayDeploy;
    }

    @Override
    public TextView getSearchDescView() {
        return tvTitleSearchDesc;
    }

    @Override
    public ImageView getFloatImageView() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

}
