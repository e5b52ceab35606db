/*
 * Sends the goods/questions request for one tbId, then passes the result's data to the view's
 * showList, or calls showLoadError on failure.
 */
package com.jalnerix.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.Presenter;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.comments.contract.QuestionListContract.QuestionListView;

/**
 * Loads the questions asked about a goods item (tbId names the item) for the questions page.
 */
public class GoodsQEPresenter extends Presenter<QuestionListView> {

    public void requestQuestions(Context context, String tbId) {
        RetrofitFactory.api().getQuestions(RetrofitFactory.params(context, "goods/questions", "tbId", tbId))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> {
                    // Checked in each callback because the view may be gone by the time the reply
                    // arrives; the result is then discarded.
                    if (getView() != null) {
                        getView().showList(result.getData());
                    }
                }, error -> {
                    if (getView() != null) {
                        getView().showLoadError();
                    }
                });
    }
}
