/*
 * Shares the current host activity through a static field that is set on attach and cleared on
 * detach. It also binds the subclass's views with ButterKnife once the base class has inflated the
 * root view.
 */
package com.daldanex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the main tabs: keeps the host in a static field for the tabs' static entry points while
 * they are attached, and binds the subclass's views.
 */
public abstract class BaseChildFragment extends BaseFragment {
    protected static Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The static host is let go unless a newer host has replaced it.
        if (activity == mActivity) {
            activity = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is set by the subclass's initRootView during the super call, so binding has to
        // come after it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
