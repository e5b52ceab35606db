/*
 * Lists the questions asked about one item, using the same list layout as the comments page. The
 * item id goes from newInstance through the arguments to loadArguments. initView then builds the
 * list and asks GoodsQEPresenter for data. A tap on any row's child view goes to the host
 * activity's onQuestionItemClick, without the position.
 */
package com.jalnerix.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.jalnerix.shoppingguide.page.comments.contract.QuestionListContract.QuestionListView;
import com.jalnerix.shoppingguide.page.comments.presenter.GoodsQEPresenter;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.Presenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 商品问大家列表页
 */

public class FragmentGoodsQuestionList extends BaseMvpFragment implements QuestionListView{

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;

    private GoodsDetailsCommentsActivity activity;

    private GoodsQEListAdapter adapter;

    private String tbId;

    /**
     * Bundle key used by both newInstance and loadArguments; if they disagree, tbId stays null.
     */
    public static String tbIdKey = "tbID";

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String tbId){
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        Bundle arg = new Bundle();
        arg.putString(tbIdKey,tbId);
        fragment.setArguments(arg);
        return fragment;
    }

    private void loadArguments(Bundle bundle){
        if (bundle!=null){
            tbId = bundle.getString(tbIdKey);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads require GoodsDetailsCommentsActivity; any other host throws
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
        // Set to null on detach, so the item-click handler and loadQuestions depend on running
        // only while the fragment is attached.
        activity = null;
    }

    /**
     * An overriding method must return a GoodsQEPresenter or a subclass, because loadQuestions
     * casts getPresenter() to that type.
     */
    protected GoodsQEPresenter newPresenter() {
        return new GoodsQEPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    @Override
    protected void initView(View rootView) {
        loadArguments(getArguments());
        load_status_view.showLoading();
        // The first load runs at the end of initView; after it only pull-to-refresh and the retry
        // button trigger loadQuestions, because the swipe layout's load-more is off.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadQuestions());
        load_status_view.setRetryClickListener(view -> {
            loadQuestions();
        });

        adapter = new GoodsQEListAdapter(null);
        // onAttach runs before initView, so the activity field is already set when the layout
        // manager uses it as its context.
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(adapter);

        // Every child click on every row calls the same host method; the adapter and position are
        // ignored.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            activity.onQuestionItemClick();
        });
        loadQuestions();
    }

    /**
     * Passes the attached activity and the stored tbId, which is null when the fragment was
     * created without arguments.
     */
    private void loadQuestions(){
        ((GoodsQEPresenter)getPresenter()).requestQuestions(activity,tbId);
    }





}
