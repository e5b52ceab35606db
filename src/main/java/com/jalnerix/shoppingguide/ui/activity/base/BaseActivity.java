/*
 * Runs a fixed onCreate sequence for its subclasses: keep the intent, call parseIntent, set the
 * layout from getLayoutId, bind the ButterKnife fields, then call initPresenter, initViews and
 * loadData. Only getLayoutId and initViews must be written by a subclass; the other hooks are
 * empty by default.
 */
package com.jalnerix.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's activities: reads the intent, shows the layout with its views bound, then
 * makes the presenter, sets the views up and loads the data, in that order.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Intent intent;
    protected String tag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in the field before parseIntent, so that hook can read it from there.
        intent = getIntent();
        parseIntent();
        setContentView(getLayoutId());
        // Binding must come after setContentView because the bound views must already exist;
        // initPresenter, initViews and loadData can then use them.
        ButterKnife.bind(this);
        initPresenter();
        initViews(savedInstanceState);
        loadData();
    }

    public abstract int getLayoutId();

    protected void parseIntent() {
    }

    public void initPresenter() {
    }

    public abstract void initViews(Bundle savedInstanceState);

    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the superclass teardown, which clears the bound view fields.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
