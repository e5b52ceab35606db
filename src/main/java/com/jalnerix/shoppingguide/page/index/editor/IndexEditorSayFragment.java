/*
 * Shows the 小编说 page in an AdvancedWebView under a swipe-to-refresh layout, with a title, a
 * progress bar and a network-error layout. The fragment builds an EditorPresenterImpl around
 * itself and gives it the views through the EditorView getters. initView asks the presenter to set
 * up the web view and load the page, and a pull on the swipe layout asks it to reload. Visibility
 * changes start or end page statistics and resume or pause the web view.
 */
package com.jalnerix.shoppingguide.page.index.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.index.editor.presenter.EditorPresenter;
import com.jalnerix.shoppingguide.page.index.editor.presenter.EditorPresenterImpl;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalnerix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, EditorView {

    @Bind(R.id.gi)
    TextView tvWebTitle;

    @Bind(R.id.sc)
    ProgressBar progressBarWeb;
    @Bind(R.id.vb)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // 网络加载失败的图片
    @Bind(R.id.eh)
    ImageView imageErrorReminder;

    // 网络加载失败提示文本
    @Bind(R.id.x_)
    TextView tvErrorReminder;

    // 重新加载按钮
    @Bind(R.id.ah)
    Button btnErrorReload;

    // 网络加载失败布局
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;

    /**
     * Each instance has its own presenter, made anew by each initPresenter call.
     */
    private EditorPresenter presenter;

    /**
     * Found by id in initRootView instead of being bound with the other views. It is null before
     * that call and after onDestroyView, which is why onVisible and onInvisible check it.
     */
    AdvancedWebView webView;

    /**
     * These getters implement EditorView and are how the presenter, which is constructed with this
     * fragment, reaches its views.
     */
    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initPresenter() {
        presenter = new EditorPresenterImpl(this);
    }

    // 懒加载方法
    @Override
    protected void lazyLoad() {
        if (isPageVisible && !isViewCreated) {
            return;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Page-start events go to both StatService and StatAgent under the same page title. The
        // web view resumes only if it exists yet.
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        StatAgent.onPageStart(getClass().getSimpleName() + "_小编说");
        if (webView != null)
            webView.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // getActivity() can return null once the fragment is detached. The try turns such a
        // failure, or one from the analytics calls, into a log line instead of a crash.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            StatAgent.onPageEnd();
            if (webView != null)
                webView.onPause();
        } catch (Exception e) {
            LogUtil.log("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        // Relies on presenter having been set by initPresenter beforehand. initWebView runs before
        // loadPage so the page loads into a configured view.
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.initWebView();
        presenter.loadPage();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bi, container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.ve);
        // isViewCreated is set before lazyLoad so that the check there sees the view as built.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields; the getters return null for them after this. The web view is
        // destroyed with the rest of the view.
        ButterKnife.unbind(this);
        // Destroying the web view frees its resources, and nulling the field makes later
        // visibility callbacks skip it.
        webView.destroy();
        webView = null;
    }

    @Override
    public void onRefresh() {
        // Each pull on the swipe layout asks the presenter to reload the page.
        presenter.reload();
    }

    @Override
    public ProgressBar getProgressBarWeb() {
        return progressBarWeb;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
