/*
 * A fragment for the question detail screen inside GoodsDetailsCommentsActivity. newInstance
 * stores the item id under tbIdKey, and the fragment inflates fragment_goods_qe_details with the
 * base Presenter.
 */
package com.jalnerix.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.Presenter;

/**
 * 商品问大家详情页
 */

public class FragmentGoodsQuestionDetail extends BaseMvpFragment {

    private GoodsDetailsCommentsActivity activity;

    public static String tbIdKey = "tbID";

    public static FragmentGoodsQuestionDetail newInstance(String tbId){
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle arg = new Bundle();
        arg.putString(tbIdKey,tbId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads cast the host, so attaching to any other activity type throws
        // ClassCastException.
        this.activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset on detach so the fragment keeps no reference to its former host.
        activity = null;
    }

    @Override
    protected Presenter createPresenter() {
        // Uses the base Presenter, with its type arguments inferred, instead of a screen-specific
        // one.
        return new Presenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View rootView) {

    }
}
