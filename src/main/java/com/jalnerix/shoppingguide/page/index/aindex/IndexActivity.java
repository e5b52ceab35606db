/*
 * Builds seven tab fragments and their tab views in the same order, so a fragment's index in tabs
 * is also its tab view's child index in the bar. A fragment is added the first time its tab is
 * shown and after that only hidden and shown, so it keeps its state. current records the shown
 * index; onNewIntent and onKeyDown forward to that fragment. The two refresh methods reach the
 * home screen through its static members, whichever tab is shown.
 */
package com.jalnerix.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.jalnerix.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.jalnerix.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.jalnerix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.jalnerix.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.jalnerix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.jalnerix.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the index screens as bottom tabs, shown and hidden. The shown tab gets the new
 * intents and first say on the keys.
 */
public class IndexActivity extends FragmentActivity {

    private final List<BaseChildFragment> tabs = new ArrayList<>();
    private LinearLayout tabBar;
    /**
     * Stays -1 until showTab(0) runs in onCreate; onNewIntent and onKeyDown index tabs with it.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        addTab("首页", IndexHomeNewFragment.newInstance("home"));
        addTab("咚咚抢", IndexDdqNewFragment.newInstance("ddq"));
        addTab("9.9包邮", IndexNineNewFragment.newInstance("nine"));
        addTab("分类", IndexCategoryPro2Fg.newInstance());
        addTab("收藏", IndexCollectFragment.newInstance("collect"));
        addTab("我的", IndexPersonalCenterFragment.newInstance("personal"));
        addTab("小编说", new IndexEditorSayFragment());
        showTab(0);
    }

    private void addTab(String title, BaseChildFragment fragment) {
        // Taken before the add, so the first tab gets 0; the click listener keeps this index.
        final int index = tabs.size();
        tabs.add(fragment);
        TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.item_index_tab, tabBar, false);
        tab.setText(title);
        tab.setOnClickListener(v -> showTab(index));
        tabBar.addView(tab);
    }

    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            BaseChildFragment tab = tabs.get(i);
            if (i == index) {
                if (tab.isAdded()) {
                    transaction.show(tab);
                } else {
                    // Tagged "tab0", "tab1" and so on by index.
                    transaction.add(R.id.frame_index_container, tab, "tab" + i);
                }
            } else if (tab.isAdded()) {
                transaction.hide(tab);
            }
            // Runs for every tab, so exactly one tab view ends up selected; an out-of-range index
            // hides every added tab and selects none.
            tabBar.getChildAt(i).setSelected(i == index);
        }
        // commitNow applies the change at once, so isAdded is accurate on the next call.
        transaction.commitNow();
        current = index;
    }

    /**
     * Shows every tab whose fragment is an instance of type. One match per class means a single
     * showTab; a shared superclass would show each match in turn and end on the last.
     */
    public void showTab(Class<? extends BaseChildFragment> type) {
        for (int i = 0; i < tabs.size(); i++) {
            if (type.isInstance(tabs.get(i))) {
                showTab(i);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first, so later getIntent calls see this intent.
        setIntent(intent);
        tabs.get(current).onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Short-circuits: when the shown tab keeps the key, the activity's default handling is
        // skipped.
        return tabTakesKey(tabs.get(current), keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /** The shown tab's static key handler: true when the tab keeps the key. */
    private static boolean tabTakesKey(BaseChildFragment shown, int keyCode, KeyEvent event) {
        // Only five tab types have a handler; the favourites and editor tabs fall through to false
        // and leave their keys to the activity.
        if (shown instanceof IndexHomeNewFragment) {
            return IndexHomeNewFragment.handleBackKey(keyCode, event);
        } else if (shown instanceof IndexDdqNewFragment) {
            return IndexDdqNewFragment.isNotBackKey(keyCode, event);
        } else if (shown instanceof IndexNineNewFragment) {
            return IndexNineNewFragment.isNotBackKey(keyCode, event);
        } else if (shown instanceof IndexCategoryPro2Fg) {
            return IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
        } else if (shown instanceof IndexPersonalCenterFragment) {
            return IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
        }
        return false;
    }

    /** The home's pick page refreshed: the home reloads its data. */
    public void refreshHomeData() {
        // A static call, so it reaches the home fragment whichever tab is shown.
        IndexHomeNewFragment.refreshHome();
    }

    /** The pick list starts from its top again: no float button, the float ad back in view. */
    public void refreshHomeView() {
        IndexHomeNewFragment.getFloatBtn().setVisibility(View.GONE);
        IndexHomeNewFragment.getDragFloatView().setVisibility(View.VISIBLE);
    }
}
