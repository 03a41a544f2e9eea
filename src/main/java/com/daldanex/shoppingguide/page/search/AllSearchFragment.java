/*
 * Shows the all-goods search screen and offers to search the text currently on the clipboard.
 * onStart always checks the clipboard and then sets searchPending, onResume checks again only
 * while that flag is set, and onInvisible clears it. promptSaveKeyword compares the clipboard text
 * with the last text stored in SearchKeywordStore, so the same text is offered once. Data loads
 * only after initView marks the view prepared and the page is visible. The AllSearchPresenterImpl
 * built in initPresenter receives keywords through searchKeyword or searchClipboardKeyword, and
 * reads views back through the AllSearchView getters.
 */
package com.daldanex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.cache.search.SearchKeywordStore;
import com.daldanex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.daldanex.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.daldanex.shoppingguide.page.search.presenter.SearchPresenter;
import com.daldanex.shoppingguide.ui.fragment.base.BaseFragment;
import com.daldanex.shoppingguide.ui.widget.CleanableEditText;
import com.daldanex.shoppingguide.ui.widget.dialog.Dialogs;
import com.daldanex.shoppingguide.util.log.ClipboardUtil;
import com.daldanex.shoppingguide.util.log.KeyboardUtil;
import com.xckj.stat.sdk.core.StatAgent;

public class AllSearchFragment extends BaseFragment implements OnLoadMoreListener,
        OnItemClickListener, AllSearchView {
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    private static String TAG = AllSearchFragment.class.getSimpleName();
    private SearchPresenter presenter;
    private boolean searchPending = false;//页面显示后置为true，隐藏时重置

    /**
     * 页面显示过后，再次回到此处时检查剪贴板内容是否需要提示
     */
    @Override
    public void onResume() {
        super.onResume();
        // When this runs right after onStart, it usually shows nothing. For example, if onStart
        // already stored clipboard text "abc", this check compares "abc" with "abc" and skips the
        // dialog.
        if (searchPending)
            promptSaveKeyword();
    }

    /**
     * A dialog appears only when the clipboard text is non-null, non-empty and different from the
     * last stored text.
     */
    private void promptSaveKeyword() {
        String lastClipboardkeyword = SearchKeywordStore.getLastClipboardKeyword();
        String currentClipboardkeyword = ClipboardUtil.getClipboardText();
        if (!lastClipboardkeyword.equals(currentClipboardkeyword) && currentClipboardkeyword!=null &&
                !currentClipboardkeyword.equals("")) {   //不重复，Tips提示内容
            showSaveDialog(currentClipboardkeyword);
            // The text is stored as soon as the dialog is shown, not when the user confirms.
            // Dismissing with the negative button therefore still stops later prompts for the same
            // text.
            SearchKeywordStore.saveLastClipboardKeyword(currentClipboardkeyword);
        }
    }

    /**
     * Builds a spannable message around the keyword and shows a two-button confirm dialog. Nothing
     * is shown when mActivity is null.
     */
    private void showSaveDialog(final String keyword) {
        if (mActivity != null) {
            String hint = "" + keyword + "";
            final SpannableString ss = new SpannableString(hint);
            // color
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, hint.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Dialogs.ConfirmDialogBuilder builder = new Dialogs.ConfirmDialogBuilder(mActivity);
            builder.setMessage(ss);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming wraps the keyword in a Goods_Search_Hot_New with act 1 and the
                    // keyword as both name and description, the same shape applyKeyword builds. It
                    // is then passed to the presenter's clipboard search, if a presenter exists.
                    Goods_Search_Hot_New searchKeywords = new Goods_Search_Hot_New();
                    searchKeywords.setAct(1);
                    searchKeywords.setName(keyword);
                    searchKeywords.setDescribe(keyword);
                    if (presenter != null) presenter.searchClipboardKeyword(searchKeywords);
                }
            });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Stores the tag under "category_tag" in the fragment arguments; nothing in this class reads
     * it back.
     */
    public static AllSearchFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound to the view returned by the superclass. They stay usable only until
        // onDestroyView unbinds them and sets them to null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void lazyLoad() {
        // Called from initView right after isPrepared is set, and loads only if the page is also
        // visible. There is no flag here, so each call that passes the check calls loadData again.
        if (isVisibleToUser && isPrepared) {
            presenter.loadData();
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit field is null once the views are unbound, hence the check before hiding
                // the keyboard and finishing the host activity.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });

        // isPrepared must be set before lazyLoad runs, or its check fails and the first load is
        // skipped.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);
    }

    public void applyKeyword(String keyword) {
        // Null or empty keywords are ignored. Otherwise the keyword appears in both the edit field
        // and the text view, and the presenter searches it. The views must still be bound, because
        // after onDestroyView these fields are null.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New searchKeywords = new Goods_Search_Hot_New();
            searchKeywords.setAct(1);
            searchKeywords.setName(keyword);
            searchKeywords.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());//调整光标，此时光标在尾部
            presenter.searchKeyword(searchKeywords);
        }
    }

    @Override
    public void onItemClick(int state) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The prompt runs before the flag is set, so onStart always checks the clipboard itself.
        // The flag only enables the extra checks in onResume.
        promptSaveKeyword();
        searchPending = true;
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
        // The page end is reported only when isPageVisible is set, pairing with the onPageStart
        // call in onStart.
        if (isPageVisible) {
            StatAgent.onPageEnd();
        }
        searchPending = false;//重置
    }

    /**
     * Returns the edit text trimmed, or "" when the view is unbound. For example, "  shoes " gives
     * "shoes".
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
        return linearRightIconSearchAll;
    }
    @Override
    public void onLoadMore() {

    }
}
