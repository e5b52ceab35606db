/*
 * Connects the six header views of an AllSearchFragment to its fields and clears them again. bind
 * looks up each id under the source with findRequiredView, which throws when the id is missing and
 * names the field from the quoted description. castView then converts the view to the field's
 * declared type. unbind sets the same six fields back to null.
 */
package com.jalnerix.shoppingguide.page.search;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app764733.R;

public class AllSearchFragment$$ViewBinder<T extends com.jalnerix.shoppingguide.page.search.AllSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nq, "field 'linear_left_back'");
    target.linear_left_back = finder.castView(view, R.id.nq, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.ps, "field 'linearSearchEditBac'");
    target.linearSearchEditBac = finder.castView(view, R.id.ps, "field 'linearSearchEditBac'");
    view = finder.findRequiredView(source, R.id.cr, "field 'edtSearchKeyword'");
    target.edtSearchKeyword = finder.castView(view, R.id.cr, "field 'edtSearchKeyword'");
    view = finder.findRequiredView(source, R.id.pt, "field 'linearSearchTvBac'");
    target.linearSearchTvBac = finder.castView(view, R.id.pt, "field 'linearSearchTvBac'");
    view = finder.findRequiredView(source, R.id.a1j, "field 'tvSearchKeyword'");
    target.tvSearchKeyword = finder.castView(view, R.id.a1j, "field 'tvSearchKeyword'");
    view = finder.findRequiredView(source, R.id.pl, "field 'linearRightIconSearchAll'");
    target.linearRightIconSearchAll = finder.castView(view, R.id.pl, "field 'linearRightIconSearchAll'");
  }

  /**
   * Runs when the fragment's view is torn down, so the fields stay null until bind runs on a new
   * view.
   */
  @Override public void unbind(T target) {
    target.linear_left_back = null;
    target.linearSearchEditBac = null;
    target.edtSearchKeyword = null;
    target.linearSearchTvBac = null;
    target.tvSearchKeyword = null;
    target.linearRightIconSearchAll = null;
  }
}
