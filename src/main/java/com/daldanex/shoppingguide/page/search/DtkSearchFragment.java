/*
 * Runs the search screen with hot keywords, categories, history and related-word suggestions, and
 * exposes each section's views to a DtkSearchPresenter through the DtkSearchView getters. initView
 * installs the back button, marks the fragment prepared and tries lazyLoad. lazyLoad loads search
 * and category data once per fragment instance, only when the page is visible, guarded by
 * dataLoaded. onResume calls presenter.refresh on every resume, apart from that one-time load.
 * applyKeyword fills the search bar and sends a keyword to the presenter, and getSearchKeyword
 * reads the entered text back trimmed.
 */
package com.daldanex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.daldanex.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.daldanex.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.daldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.daldanex.shoppingguide.ui.widget.CleanableEditText;
import com.daldanex.shoppingguide.util.log.KeyboardUtil;
import com.xckj.stat.sdk.core.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnLoadMoreListener,
        OnItemClickListener, DtkSearchView {
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;

    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    private static String TAG = DtkSearchFragment.class.getSimpleName();
    private DtkSearchPresenter presenter;
    /**
     * Set when loading starts and never cleared in this class. If the view is recreated in the
     * same instance, lazyLoad does not load search or category data again.
     */
    private boolean dataLoaded = false;

    public static DtkSearchFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the presenter must already have been
        // created by initPresenter.
        presenter.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void lazyLoad() {
        // 只在首次可见且视图就绪时加载一次
        if (isVisibleToUser && isPrepared && !dataLoaded) {
            // Both loads are requested together, and the flag is set right after the calls rather
            // than on success. A failed load is therefore not requested again by lazyLoad.
            presenter.loadSearchData();
            presenter.loadCategoryData();
            dataLoaded = true;
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard only while the edit field is still bound, then finishes the
                // host activity.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });

        // isPrepared must be set before this lazyLoad call, or its check fails and the one-time
        // load waits for a later call.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    @Override
    public void onItemClick(int state) {

    }

    @Override
    public void onStart() {
        super.onStart();
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageVisible) {
            StatAgent.onPageEnd();
        }
    }

    /**
     * Returns the edit text trimmed, or "" when the view is unbound. For example, " bag " gives
     * "bag".
     */
    public String getSearchKeyword() {
        String searchkeyword = "";
        if (edtSearchKeyword != null) {
            searchkeyword = "" + edtSearchKeyword.getText().toString();
            searchkeyword = searchkeyword.trim();
            return searchkeyword;
        }
        return searchkeyword;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    /**
     * Gives the presenter the host activity's intent, so mActivity must be attached when this is
     * called.
     */
    @Override
    public Intent getHostIntent() {
        return mActivity.getIntent();
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTextLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getSearchIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }

    @Override
    public void onLoadMore() {

    }

    public void applyKeyword(String keyword) {
        // Null or empty keywords are ignored. Otherwise both the edit field and the text view show
        // the keyword, the cursor goes after its last character ("bag" puts it at 3), and the
        // presenter searches a Goods_Search_Hot_New with act 1 and the keyword as both name and
        // description.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New searchKeywords = new Goods_Search_Hot_New();
            searchKeywords.setAct(1);
            searchKeywords.setName(keyword);
            searchKeywords.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);//输入框，只显示关键词
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());//调整光标，此时光标在尾部

            presenter.searchKeyword(searchKeywords);
        }
    }
}
