/*
 * Shows the user's collected goods as a fragment page. It supplies its bound views to a
 * CollectPresenterImpl through the CollectView getters, and that presenter fills and updates them.
 * onCreateView binds the fields on the view from the base class, and initView then registers
 * pull-to-refresh, sets the title and runs presenter.init followed by the first requestData. Later
 * requests come from pull-to-refresh and from each onVisible while isPageVisible holds. onVisible
 * also sends the user to the login screen at most once per instance and records a page view under
 * the title. onDestroyView clears the bindings again.
 */
package com.daldanex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.page.favorite.CollectView;
import com.daldanex.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.daldanex.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.daldanex.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.daldanex.shoppingguide.page.personal.login.UserLoginActivity;
import com.daldanex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.daldanex.shoppingguide.util.PageTrackUtil;
import com.daldanex.shoppingguide.util.log.LoginChecker;
import com.daldanex.shoppingguide.util.log.LogUtil;

/**
 * The three interfaces map to onClick, onRefresh (called by the swipe layout once initView
 * registers this fragment) and the getters the presenter uses to reach the views.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        CollectView {

    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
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
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_not_login)//未登录提示布局
            LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    protected CollectGoodsAdapter adapter;
    /**
     * Created in initPresenter with this fragment as its view. initView, onVisible and onRefresh
     * all call it without a null check, so initPresenter must run before any of them.
     */
    private CollectPresenter presenter;
    /**
     * Placeholder until initView sets the real title. onVisible passes this value to
     * PageTrackUtil, so a visible event before initView would record "Title".
     */
    private String title = "Title";//页面标题
    /**
     * Becomes true after the first checkLogin in either branch, which limits the login prompt to
     * once per fragment instance. It is a plain field, so a newly created instance starts over at
     * false.
     */
    private boolean loginChecked = false;
    @Bind(R.id.linear_collect_manage)//收藏管理 编辑or完成的根布局
            LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)//收藏管理 编辑or完成
            TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)//失效cell 的根布局
            LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)//失效cell 复选框根布局
            LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)//失效商品 checkbox
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)//失效商品 提示
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)//失效商品 左括号
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)//失效商品 提数字
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)//失效商品 右括号
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)//全选布局
            LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)//全选 复选框根布局
            LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)//全选 复选框
            CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)//全选 文字提示
            TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)//全选 左括号
            TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)//全选 数字
            TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)//全选 右括号
            TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)//收藏删除布局
            LinearLayout linear_collect_delete;


    public static IndexCollectFragment newInstance(String tag) {
        // The tag travels in the arguments Bundle, which the framework keeps when it recreates the
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // Passing this gives the presenter the getters below as its only route to the views.
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Each getter returns its bound field as it is, so it yields null outside the window
        // between ButterKnife.bind and ButterKnife.unbind.
        return recyclerGoodsList;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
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
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1Text() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracket2Text() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckBoxAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllBracket1Text() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracket2Text() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    // Opens the login screen once if the user is not logged in
    private void checkLogin() {
        if (!loginChecked) {
            // getContext and getActivity are dereferenced here, so this only works while the
            // fragment is attached. onVisible is the only caller.
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.e("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isPageVisible) {
            // Runs every time the fragment becomes visible while isPageVisible is true, even if no
            // login has happened yet. It uses code 70001, the same as pull-to-refresh, while
            // initView uses 70002.
            presenter.requestData(70001);
            LogUtil.d("IndexPersonalFragment-onVisible->");
            // The login check comes after requestData, so the request has already started when the
            // login screen opens.
            checkLogin();
            // The page is tracked under the current title, which is the placeholder until initView
            // has run.
            PageTrackUtil.trackPage(getContext(), title);

        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageVisible) {
            LogUtil.d("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    protected void initView() {
        // isPrepared is set first so the isPrepared check in lazyLoad, called at the end of this
        // method, can pass.
        isPrepared = true;
        // After this, a pull gesture on the swipe layout calls onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // init runs before the first requestData in this method. initView uses bound fields, so it
        // must run after onCreateView has bound them.
        presenter.init();//初始化
        presenter.requestData(70002);
        lazyLoad();

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters and the base class's
        // rootView field holds the new view. A new adapter is also created on each call.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        adapter = new CollectGoodsAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView because the views are looked up inside the
        // returned v. A missing id or wrong view type throws here.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields and every getter return null until onCreateView binds
        // again. The presenter field is left as it is.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Uses the same request code as onVisible.
        presenter.requestData(70001);
    }


}
