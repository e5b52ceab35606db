/*
 * Declares the view the comments presenter drives; beyond BaseView, it takes the whole comments
 * response in one call.
 */
package com.jalnerix.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

public interface CommentsContract {

    interface CommentsView extends BaseView {
        void showComments(GoodsDCommentsResponse response);
    }
}
