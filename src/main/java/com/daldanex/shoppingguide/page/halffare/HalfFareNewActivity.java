/*
 * Hosts the half-price list screen: a titled header with a back button, a custom tab strip
 * inflated into a frame, and a view pager that HalfFareActivityPresenterImpl fills through the
 * HalfFareView getters. initPresenter creates the presenter, and initViews sets up the views
 * before it calls presenter.initData. The floating-button views sit in static fields so
 * HalfFareNewGoodsListFragment can reach them through static getters without holding the activity.
 * onDestroy clears them only while they still belong to this instance.
 */
package com.daldanex.shoppingguide.page.halffare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenter;
import com.daldanex.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenterImpl;
import com.daldanex.shoppingguide.ui.activity.base.BaseActivity;
import com.daldanex.shoppingguide.ui.widget.HackyViewPager;
import com.daldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.daldanex.shoppingguide.util.PageTrackUtil;

/**
 * 半价购列表
 */
public class HalfFareNewActivity extends BaseActivity implements HalfFareView {

    @Bind(R.id.img_title)
    ImageView imgTitle;
    /**
     * Not bound by annotation: initViews finds it inside the layout it inflates into
     * indicatorBase, so it is null until then.
     */
    CustomTabLayout tabLayout;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    //悬浮按钮
    private static LinearLayout linearFloatNum;
    /**
     * Set in initViews and read by HalfFareNewGoodsListFragment through the static getters. Being
     * static, they hold the views of whichever instance ran initViews last, and are null before
     * any has and after it is destroyed.
     */
    private static TextView textFloatNumCurrent;
    private static TextView textFloatNumTotal;
    private static LinearLayout linearFloatToTop;
    private static RelativeLayout relativeFloatBtn;

    private HalfFareActivityPresenter presenter;

    private String title = "Title";

    public HalfFareNewActivity() {
    }


    /**
     * Each static getter returns the view stored by the last initViews, or null, so callers must
     * check the result.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatNum() {
        return linearFloatNum;
    }

    public static TextView getTextFloatNumCurrent() {
        return textFloatNumCurrent;
    }

    public static TextView getTextFloatNumTotal() {
        return textFloatNumTotal;
    }

    public static LinearLayout getLinearFloatToTop() {
        return linearFloatToTop;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Replaces the default title with the starting intent's extra; getStringExtra returns null
        // when the extra is absent.
        title = intent.getStringExtra("intent_title");
        // Inflating with attachToRoot false and then calling addView gives the tab view layout
        // params from indicatorBase and attaches it exactly once.
        indicatorBase.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_half_fare, indicatorBase, false));
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTabTextSize(17.0F, 20.0F);
        tabLayout.setScrollOffset(35);

        textFloatNumCurrent = findViewById(R.id.tv_float_btn_num_current);
        textFloatNumTotal = findViewById(R.id.tv_float_btn_num_total);
        linearFloatNum = findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = findViewById(R.id.relative_float_btn);

        tvTitle.setText(title);
        // The activity is the click listener, and onClick sends the back button to goBack.
        linearLeftBack.setOnClickListener(this);
        // presenter comes from initPresenter and must be set before this line. The float-button
        // statics and the title are filled first, so the presenter can use them.
        presenter.initData();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other id passes through with no action.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareActivityPresenterImpl(this);
    }

    public void goBack() {
        finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracks the page every time it returns to the foreground, not only when it first opens.
        PageTrackUtil.trackPage(getApplicationContext(), "每日半价");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // findViewById returns this instance's float button. If a newer instance has already run
        // initViews, the statics point to its views and are kept, so only the owning instance
        // clears them.
        if (relativeFloatBtn == findViewById(R.id.relative_float_btn)) {
            linearFloatNum = null;
            textFloatNumCurrent = null;
            textFloatNumTotal = null;
            linearFloatToTop = null;
            relativeFloatBtn = null;
        }
    }
}
