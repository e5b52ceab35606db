/*
 * Looks up eight views by resource id in the given source, casts each to the type of its field and
 * stores it in the matching field of a HomeCategoryFragment. These include the goods grid, the
 * sort-order view and the loading and error layouts. unbind nulls the same eight fields.
 * ButterKnife's findRequiredView throws when an id is missing and names the quoted field in that
 * error, so the inflated layout must contain all eight ids.
 */
package com.jalnerix.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.jalnerix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class HomeCategoryFragment$$ViewBinder<T extends HomeCategoryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * HomeCategoryFragment calls ButterKnife.bind with its view in onCreateView, which reaches this
   * method with that view as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ve, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.ve, "field 'recyclerGoodsList'");
    view = finder.findRequiredView(source, R.id.vb, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.vb, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.rx, "field 'orderView'");
    target.orderView = finder.castView(view, R.id.rx, "field 'orderView'");
    view = finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.eh, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.x_, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.x_, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.ah, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.ah, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.ly, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.nt, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.nt, "field 'linearLoading'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView. After that, the fragment's getters for
   * these views return null.
   */
  @Override public void unbind(T target) {
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.orderView = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.linearLoading = null;
  }
}
