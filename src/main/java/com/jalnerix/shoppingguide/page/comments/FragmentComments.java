/*
 * Shows product comments for one item id inside GoodsDetailsCommentsActivity. newInstance stores
 * the id in the arguments, and initView reads it back, builds the list with a header of keyword
 * tags and asks CommentsPresenter for data. The presenter answers through showComments, which
 * fills the tags and the comment list or shows the empty state. The header holds a collapsed and
 * an expanded tag list, and an arrow button switches between them through the expanded flag.
 */
package com.jalnerix.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.jalnerix.shoppingguide.page.comments.contract.CommentsContract.CommentsView;
import com.jalnerix.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.jalnerix.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.jalnerix.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.Presenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 商品详情评论页
 */

public class FragmentComments extends BaseMvpFragment implements CommentsView{

    private GoodsDetailsCommentsActivity activity;
    private CommentsTagFlexBoxAdapter tagAdapter;
    private RecyclerView singleLineList;
    private RecyclerView commentsList;
    private AppCompatImageButton arrowButton;
    /**
     * false shows the single-line tag list, true the full one; only the arrow click changes it.
     */
    private boolean expanded = false;
    private GoodsCommentsAdapter commentsAdapter;

    /*
     * LoadState View
     */
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;

    /*
     * swipeToLoad Layout
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private String tbId;

    /**
     * Bundle key used by both newInstance and loadArguments; if they disagree, tbId comes back
     * null.
     */
    public static String tbIdKey = "tbID";


    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can supply its own presenter; loadComments
     * casts getPresenter() to CommentsPresenter, so the result must be of that type.
     */
    protected CommentsPresenter newPresenter(){
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    public static FragmentComments newInstance(String tbId){
        FragmentComments fragment = new FragmentComments();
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
        activity = null;
    }

    private void loadArguments(Bundle bundle){
        // With no arguments tbId stays null, and loadComments passes that null on to the
        // presenter.
        if (bundle!=null){
            tbId = bundle.getString(tbIdKey);
        }
    }

    @Override
    protected void initView(View rootView) {
        loadArguments(getArguments());

        // showComments later replaces this loading state with the content or the empty view.
        load_status_view.showLoading();
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadComments());
        load_status_view.setRetryClickListener(view -> {
            loadComments();
        });
        commentsAdapter= new GoodsCommentsAdapter(null);

        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        // setupHeader uses commentsAdapter and swipeTarget, so it must run after both are set up
        // and before the adapter is attached.
        setupHeader();
        swipeTarget.setAdapter(commentsAdapter);

        loadComments();
    }

    private void setupHeader(){

        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(headerView);
        commentsAdapter.setOnLoadMoreListener(() -> {

        },swipeTarget);
        singleLineList = (RecyclerView) headerView.findViewById(R.id.rv_single_line_comments);
        commentsList = (RecyclerView) headerView.findViewById(R.id.rv_comments);
        arrowButton = (AppCompatImageButton) headerView.findViewById(R.id.btn_arrow);
        // Each click flips expanded, and refreshArrow then updates both lists and the icon to
        // match.
        arrowButton.setOnClickListener(v -> {
            expanded = !expanded;
            refreshArrow();
        });
        refreshArrow();

        MyFlexboxLayoutManager singleLineLayoutManager = new MyFlexboxLayoutManager(activity);
        // Both managers get the same raw values (direction 0, wrap 1, justify 0), so the collapsed
        // and expanded lists lay out tags the same way.
        singleLineLayoutManager.setFlexDirection(0);
        singleLineLayoutManager.setFlexWrap(1);
        singleLineLayoutManager.setJustifyContent(0);

        MyFlexboxLayoutManager commentsLayoutManager = new MyFlexboxLayoutManager(activity);
        commentsLayoutManager.setFlexDirection(0);
        commentsLayoutManager.setFlexWrap(1);
        commentsLayoutManager.setJustifyContent(0);
        commentsList.setLayoutManager(commentsLayoutManager);
        singleLineList.setLayoutManager(singleLineLayoutManager);

        // One tagAdapter feeds both lists, so a single setNewData in showComments updates the
        // collapsed and expanded views together.
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsList.setAdapter(tagAdapter);
        singleLineList.setAdapter(tagAdapter);
    }

    private void loadComments(){
        ((CommentsPresenter)getPresenter()).requestComments(getActivity(),tbId);
    }

    @Override
    public void showComments(GoodsDCommentsResponse response) {
        // Content is shown first; below, the empty view replaces it when the response has no
        // comments.
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);

        // With keywords, the header is rebuilt if an earlier response removed it, and the tags are
        // loaded; without keywords, the whole header is removed.
        if (response.getKeywords()!=null&&!response.getKeywords().isEmpty()){
        if (commentsAdapter.getHeaderLayoutCount()==0)
            setupHeader();
            tagAdapter.setNewData(response.getKeywords());
        }else {
            commentsAdapter.removeAllHeaderView();
        }

        if (response.getComments()!=null&&!response.getComments().isEmpty()){

            commentsAdapter.setNewData(response.getComments());
            // The list is marked finished right after it is filled, so the adapter shows the end
            // message instead of asking for another page.
            commentsAdapter.loadMoreEnd("没有更多评论了");
        }else {
            load_status_view.showEmpty();
        }
    }
    /**
     * Exactly one tag list is visible at a time: collapsed shows the single-line list with a down
     * arrow, expanded shows the full list with an up arrow.
     */
    private void refreshArrow(){
        if (!expanded) {
            singleLineList.setVisibility(View.VISIBLE);
            commentsList.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        }else{
            singleLineList.setVisibility(View.GONE);
            commentsList.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }
}
