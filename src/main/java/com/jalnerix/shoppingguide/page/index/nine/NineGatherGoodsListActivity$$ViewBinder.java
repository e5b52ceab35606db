/*
 * Wires the fifteen annotated views of NineGatherGoodsListActivity, covering the title bar, the
 * list with its refresh container, the floating buttons and the loading and network-error panels,
 * and releases them again. bind looks up each id in source through the finder, which fails with
 * the quoted field name if a view is missing and casts it to the field's type; unbind nulls
 * exactly the same fifteen fields, so a field added to one method needs a matching line in the
 * other.
 */
package com.jalnerix.shoppingguide.page.index.nine;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;

public class NineGatherGoodsListActivity$$ViewBinder<T extends NineGatherGoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Title text view, set from the intent_title extra in the activity's initViews.
        target.tvGoodsListTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_goods_list_title, "field \'tvGoodsListTitle\'"), R.id.tv_goods_list_title, "field \'tvGoodsListTitle\'");
        target.linearLeftBack = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_left_back, "field \'linearLeftBack\'"), R.id.linear_left_back, "field \'linearLeftBack\'");
        // recyclerGoodsList is found under swipe_target, the id SwipeToLoadLayout uses for its
        // scrolling content, so the list must keep that id in the layout.
        target.recyclerGoodsList = (android.support.v7.widget.RecyclerView) finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field \'recyclerGoodsList\'"), R.id.swipe_target, "field \'recyclerGoodsList\'");
        // Must be bound along with the list, since the activity's initViews sets its refresh
        // listener right away.
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field \'mSwipeToLoadLayout\'"), R.id.swipeToLoadLayout, "field \'mSwipeToLoadLayout\'");
        target.relativeFloatBtn = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.relative_float_btn, "field \'relativeFloatBtn\'"), R.id.relative_float_btn, "field \'relativeFloatBtn\'");
        target.linearFloatBtnNum = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_float_btn_num, "field \'linearFloatBtnNum\'"), R.id.linear_float_btn_num, "field \'linearFloatBtnNum\'");
        target.tvFloatBtnNumCurrent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field \'tvFloatBtnNumCurrent\'"), R.id.tv_float_btn_num_current, "field \'tvFloatBtnNumCurrent\'");
        target.tvFloatBtnNumTotal = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field \'tvFloatBtnNumTotal\'"), R.id.tv_float_btn_num_total, "field \'tvFloatBtnNumTotal\'");
        target.linearFloatBtnToTop = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field \'linearFloatBtnToTop\'"), R.id.linear_float_btn_to_top, "field \'linearFloatBtnToTop\'");
        target.linearErrorReload = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload, "field \'linearErrorReload\'"), R.id.linear_net_error_reload, "field \'linearErrorReload\'");
        target.tvNetErrorGoNetSetting = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field \'tvNetErrorGoNetSetting\'"), R.id.tv_net_error_go_net_setting, "field \'tvNetErrorGoNetSetting\'");
        target.btnErrorReload = (Button) finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload, "field \'btnErrorReload\'"), R.id.btn_net_error_reload, "field \'btnErrorReload\'");
        target.linearLoading = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field \'linearLoading\'"), R.id.linear_loading, "field \'linearLoading\'");
        // The loading message field uses the id custom_dialog_progress_message, not one named
        // after the field.
        target.tvLoadingMessage = (TextView) finder.castView(finder.findRequiredView(source, R.id.custom_dialog_progress_message, "field \'tvLoadingMessage\'"), R.id.custom_dialog_progress_message, "field \'tvLoadingMessage\'");
        // ll_title_bar keeps its underscore name; the activity passes it to TitleBarUtil.
        target.ll_title_bar = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_title_bar, "field \'ll_title_bar\'"), R.id.ll_title_bar, "field \'ll_title_bar\'");
    }

    @Override
    public void unbind(T target) {
        // Order mirrors bind; nulling leaves the activity with no references to the views it no
        // longer uses.
        target.tvGoodsListTitle = null;
        target.linearLeftBack = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.ll_title_bar = null;
    }
}
