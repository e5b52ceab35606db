/*
 * Builds the pages of the level-2 pager. Each position makes a new CategoryLevel2Fragment for the
 * level-1 category at that index and passes along the origin string given at construction.
 */
package com.jalnerix.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalnerix.shoppingguide.page.index.category.CategoryLevel2Fragment;
import com.jalnerix.shoppingguide.page.index.category.bean.CategoryLevel1;

import java.util.ArrayList;
import java.util.List;

/**
 * A page per level-1 category, showing its level-2 categories; the name of the screen it serves
 * is their taps' origin. The pager is not needed to make the pages.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private final List<CategoryLevel1> categories;
    private final String from;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categories, ViewPager pager, String from) {
        super(fm);
        // The list is copied, so updateData's clear-and-refill never changes the caller's list.
        this.categories = new ArrayList<>(categories);
        this.from = from;
    }

    /**
     * Replaces the whole list in place and then notifies the pager, so the count and any pages not
     * yet made follow the new list.
     */
    public void updateData(List<CategoryLevel1> list) {
        categories.clear();
        categories.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(categories.get(position), from);
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
