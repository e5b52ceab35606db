/*
 * Connects the views of the pick page layout to the fields of a HomePickNewFragment and clears
 * them again. bind looks up each id in the given source and stores the view on the target. Where
 * the field is narrower than View, it first casts the view to the field's type. unbind sets the
 * same thirteen fields back to null, so the fragment holds no views once its view is gone. The
 * fragment calls bind right after its view is created and unbind after the view is destroyed.
 */
package com.jalnerix.shoppingguide.page.index.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;

public class HomePickNewFragment$$ViewBinder<T extends HomePickNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup is required: if an id is missing from the layout, the finder fails with a
        // message carrying the quoted field description instead of leaving the field null.
        View view;
        // Plain View fields need no cast, so the found view is assigned as it is.
        view = finder.findRequiredView(source, R.id.v_home_pick_bac, "field 'vHomePickBac'");
        target.vHomePickBac = view;
        view = finder.findRequiredView(source, R.id.tab_bar, "field 'tab_bar'");
        target.tab_bar = finder.castView(view, R.id.tab_bar, "field 'tab_bar'");
        // The recycler is bound from the swipe_target id, the id SwipeToLoadLayout uses for its
        // scrolling content.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'");
        target.recyclerNewsArrival = finder.castView(view, R.id.swipe_target, "field 'recyclerNewsArrival'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.relative_home_title_find, "field 'relative_home_title_find'");
        target.relative_home_title_find = finder.castView(view, R.id.relative_home_title_find, "field 'relative_home_title_find'");
        view = finder.findRequiredView(source, R.id.tv_home_title_find, "field 'tv_home_title_find'");
        target.tv_home_title_find = finder.castView(view, R.id.tv_home_title_find, "field 'tv_home_title_find'");
        view = finder.findRequiredView(source, R.id.v_home_title_find, "field 'v_home_title_find'");
        target.v_home_title_find = view;
        view = finder.findRequiredView(source, R.id.relative_home_title_picked, "field 'relative_home_title_picked'");
        target.relative_home_title_picked = finder.castView(view, R.id.relative_home_title_picked, "field 'relative_home_title_picked'");
        view = finder.findRequiredView(source, R.id.tv_home_title_picked, "field 'tv_home_title_picked'");
        target.tv_home_title_picked = finder.castView(view, R.id.tv_home_title_picked, "field 'tv_home_title_picked'");
        view = finder.findRequiredView(source, R.id.v_home_title_picked, "field 'v_home_title_picked'");
        target.v_home_title_picked = view;
    }
    
    @Override
    public void unbind(T target) {
        target.vHomePickBac = null;
        target.tab_bar = null;
        target.recyclerNewsArrival = null;
        target.mSwipeToLoadLayout = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.relative_home_title_find = null;
        target.tv_home_title_find = null;
        target.v_home_title_find = null;
        target.relative_home_title_picked = null;
        target.tv_home_title_picked = null;
        target.v_home_title_picked = null;
    }
}
