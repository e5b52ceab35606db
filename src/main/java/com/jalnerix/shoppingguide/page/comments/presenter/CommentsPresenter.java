/*
 * Sends the goods/comments request for one tbId through RetrofitFactory's api and the onMain
 * transformer, then hands the attached view either the response data or a load error.
 */
package com.jalnerix.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.Presenter;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.comments.contract.CommentsContract.CommentsView;

/**
 * Loads a goods item's comments (tbId names the item) for the comments page.
 */
public class CommentsPresenter extends Presenter<CommentsView> {

    public void requestComments(Context context, String tbId) {
        RetrofitFactory.api().getComments(RetrofitFactory.params(context, "goods/comments", "tbId", tbId))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> {
                    // Both callbacks check getView() for null, so a reply that arrives after the
                    // view is gone is dropped.
                    if (getView() != null) {
                        getView().showComments(result.getData());
                    }
                }, error -> {
                    if (getView() != null) {
                        getView().showLoadError();
                    }
                });
    }
}
