/*
 * Names the view type GoodsQEPresenter is bound to; it adds nothing to BaseView.
 */
package com.jalnerix.shoppingguide.page.comments.contract;

import com.dtk.lib_base.mvp.BaseView;

/**
 * The questions page shows its questions as the base view's list.
 */
public interface QuestionListContract {

    interface QuestionListView extends BaseView {
    }
}
