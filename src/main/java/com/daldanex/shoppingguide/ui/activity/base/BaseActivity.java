/*
 * Fixes the order of an activity's startup. The layout from getLayoutId is set, ButterKnife binds
 * it, and the intent is kept in a field. Then initPresenter, initViews, initListeners and loadData
 * run in that order.
 */
package com.daldanex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's activities: sets the layout, binds it, then runs the subclass's hooks in order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the bound views exist before any hook uses them.
        ButterKnife.bind(this);
        intent = getIntent();
        initPresenter();
        initViews(savedInstanceState);
        initListeners();
        loadData();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initViews(Bundle savedInstanceState);

    protected abstract void initListeners();

    protected abstract void loadData();
}
