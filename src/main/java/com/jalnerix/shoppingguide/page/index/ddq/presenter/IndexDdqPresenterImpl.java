/*
 * loadData fetches the rounds. On success, showRounds builds the pager adapter, picks the starting
 * page and then binds the indicator with one two-line title per round. On failure the loading view
 * is hidden and the error layout is shown, and its button calls loadData again.
 */
package com.jalnerix.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.jalnerix.shoppingguide.model.RushBuyRoundBean;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.jalnerix.shoppingguide.page.index.ddq.IndexDdqView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the day's rounds: one page per round, the round on now shown first.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Set on every call, so the reload button repeats this same request.
        view.getBtnErrorReload().setOnClickListener(v -> loadData());
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getLinearLoading().setVisibility(View.VISIBLE);
        RetrofitFactory.api().getDdqRounds(RetrofitFactory.params(view.getHostActivity(), "ddq/rounds"))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> {
                    view.getLinearLoading().setVisibility(View.GONE);
                    showRounds(result.getData());
                }, error -> {
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getLinearErrorReload().setVisibility(View.VISIBLE);
                });
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        List<String> titles = new ArrayList<>();
        // Defaults to the first round. When several rounds have status 1, the last of them wins.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            // Each title is the round text above its status text, joined by a newline.
            titles.add(rounds.get(i).getRound_show() + "\n" + rounds.get(i).getStatus_text());
            if (rounds.get(i).getStatus() == 1) {
                current = i;
            }
        }
        // Each page is made from the round at its index together with that position. The child
        // manager keeps these pages inside this tab.
        view.getViewpager().setAdapter(new FragmentPagerAdapter(view.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // Jumps without animation. Statuses 2, 1, 0 open page 1; an empty list leaves current at
        // 0.
        view.getViewpager().setCurrentItem(current, false);
        view.getRecIndicator().setViewPager(view.getViewpager(), titles);
    }
}
