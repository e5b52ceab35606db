/*
 * Gives a pager its pages and titles by position, from two lists supplied at construction.
 */
package com.jalnerix.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A pager's pages from a list of fragments, each with its title.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> pages;
    private final List<String> titles;

    /**
     * titles must be at least as long as pages, because getPageTitle indexes it with the pager's
     * positions, which run from 0 to pages.size() minus one.
     */
    public FragmentListAdapter(FragmentManager fm, List<? extends Fragment> pages, List<String> titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance on each call for a position.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
