/*
 * Adds both search fragments to one container when the screen is created, with the site search
 * shown and the whole-network one hidden, and switches between them from the two header labels.
 * Both fragments stay added, so each keeps its state while hidden; show swaps their visibility and
 * marks the matching label as selected.
 */
package com.jalnerix.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app764733.R;

/**
 * The search screen that the home's search bar and JumpUtil.jumpToSearch open: the site search,
 * and the whole-network search beside it, one shown at a time.
 */
public class SearchActivity extends FragmentActivity {

    private Fragment site;
    private Fragment all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        site = DtkSearchFragment.newInstance("site");
        all = AllSearchFragment.newInstance("all");
        // commitNow runs the transaction at once, so both fragments are added before either label
        // can be tapped.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_search_container, site, "site")
                .add(R.id.frame_search_container, all, "all")
                .hide(all)
                .commitNow();
        findViewById(R.id.tv_search_site).setOnClickListener(v -> show(site, all));
        findViewById(R.id.tv_search_all).setOnClickListener(v -> show(all, site));
        findViewById(R.id.tv_search_site).setSelected(true);
    }

    private void show(Fragment shown, Fragment hidden) {
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commitNow();
        // The selection follows the shown fragment by identity, so exactly one of the two labels
        // is selected after each switch.
        findViewById(R.id.tv_search_site).setSelected(shown == site);
        findViewById(R.id.tv_search_all).setSelected(shown == all);
    }
}
