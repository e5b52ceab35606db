/*
 * Loads the 9.9 tab's data and builds two things from it: a horizontal row of navigation entries
 * and a pager of section pages. The row is rebuilt on every load, but the pages are built only
 * while the list is empty; after that a load just refreshes the page on screen. sections and pages
 * stay aligned by index. A section requested by a push is stored until the sections exist, then
 * shown.
 */
package com.jalnerix.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.index.nine.IndexNineView;
import com.jalnerix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.jalnerix.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.jalnerix.shoppingguide.page.index.nine.bean.NineHomeBean;
import com.jalnerix.shoppingguide.ui.adapter.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The 9.9 tab: its navigation entries, each opening its gathered list, and a page per section.
 * loadPage takes a load type, 70002 for the first load and 70001 for a refresh; the pages are
 * built once, and later loads refresh the shown one.
 */
public class IndexNinePresenter {

    public static final int LOAD_REFRESH = 70001;
    public static final int LOAD_FIRST = 70002;

    private final IndexNineView view;
    /**
     * Same order as pages, so index i names page i's section.
     */
    private final List<NineHomeBean.Entry> sections = new ArrayList<>();
    private final List<NineGoodsListFragment> pages = new ArrayList<>();
    /**
     * A section id waiting to be shown; non-null only until a matching section is found.
     */
    private String pendingSection;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    public void loadPage(final int loadType) {
        // The reload button is wired again on each call and always reloads as a first load.
        view.getBtnErrorReload().setOnClickListener(v -> loadPage(LOAD_FIRST));
        view.getLinearErrorReload().setVisibility(View.GONE);
        // The loading layout shows only for a first load; a refresh relies on the pull-to-refresh
        // indicator.
        view.getLinearLoading().setVisibility(loadType == LOAD_FIRST ? View.VISIBLE : View.GONE);
        RetrofitFactory.api().getNineHome(RetrofitFactory.params(view.getHostActivity(), "nine/home"))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> {
                    view.getLinearLoading().setVisibility(View.GONE);
                    // The navigation row is rebuilt from every successful result.
                    showNavs(result.getData().getNavs());
                    // Pages are built once. For example, a second load with two pages already
                    // present refreshes only the page at the current pager position.
                    if (pages.isEmpty()) {
                        showSections(result.getData().getSections());
                    } else {
                        pages.get(view.getViewPager().getCurrentItem()).refresh();
                    }
                }, error -> {
                    view.getLinearLoading().setVisibility(View.GONE);
                    // Ends any pull refresh so the indicator does not keep spinning after a
                    // failure.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getLinearErrorReload().setVisibility(View.VISIBLE);
                });
    }

    private void showNavs(final List<NineHomeBean.Entry> navs) {
        RecyclerView list = view.getRecyclerNavigation();
        // A horizontal, non-reversed row.
        list.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_nine_nav, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                NineHomeBean.Entry nav = navs.get(position);
                ((TextView) holder.itemView).setText(nav.getName());
                // The entry's name and id travel as intent_title and intent_tag;
                // GatherGoodsPresenterImpl reads the tag.
                holder.itemView.setOnClickListener(v -> view.getHostActivity().startActivity(
                        new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class)
                                .putExtra("intent_title", nav.getName()).putExtra("intent_tag", nav.getId())));
            }

            @Override
            public int getItemCount() {
                return navs.size();
            }
        });
    }

    private void showSections(List<NineHomeBean.Entry> list) {
        // Copies the list, so later lookups by jumpToPage see these sections.
        sections.clear();
        sections.addAll(list);
        pages.clear();
        List<String> titles = new ArrayList<>();
        for (NineHomeBean.Entry section : sections) {
            pages.add(NineGoodsListFragment.newInstance(section.getId()));
            titles.add(section.getName());
        }
        // The adapter takes pages and titles in section order, so pager position i is section i.
        view.getViewPager().setAdapter(new FragmentListAdapter(view.getSupportFragmentManager(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
        // Applies a jump that arrived before the sections did.
        if (pendingSection != null) {
            jumpToPage(pendingSection);
        }
    }

    public void refresh() {
        loadPage(LOAD_REFRESH);
    }

    /** Shows the section a push names, once the sections are there. */
    public void jumpToPage(String sectionId) {
        // Stored first, so an id with no match yet, or one sent before any load, waits for
        // showSections. For example, a push before the first load finds zero sections and stays
        // pending.
        pendingSection = sectionId;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getId().equals(sectionId)) {
                // Switches pages with no smooth-scroll animation.
                view.getViewPager().setCurrentItem(i, false);
                pendingSection = null;
            }
        }
    }
}
