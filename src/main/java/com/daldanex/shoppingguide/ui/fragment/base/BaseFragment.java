/*
 * Gives fragments a fixed lifecycle: initPresenter runs in onCreate, initRootView in onCreateView,
 * then onPrepareLoad and initView once the view exists. Visibility follows the user-visible hint.
 * onVisible runs at view creation if the fragment is already visible, or on a later hint change
 * once a view exists, and it calls lazyLoad. onInvisible runs when the hint turns false while a
 * view exists.
 */
package com.daldanex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments: inflates through initRootView, calls initView once the subclass has
 * bound its views, and reports visibility through onVisible/onInvisible, where lazyLoad runs.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity mActivity;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isPageVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        // The hint is read here because it can be set before the view exists, when
        // setUserVisibleHint only records it.
        isVisibleToUser = getUserVisibleHint();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPrepareLoad();
        initView();
        if (isVisibleToUser) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before the view exists only the flag is kept; onViewCreated replays onVisible from it.
        if (getView() != null) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
    }

    public void initPresenter() {
    }

    protected void onPrepareLoad() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
        isPageVisible = true;
        lazyLoad();
    }

    protected void onInvisible() {
    }
}
