/*
 * Maps the fragment life cycle onto many alternative hooks and field names, so a subclass can
 * override whichever ones it uses. onCreateView calls every inflate hook and keeps whichever view
 * field was set, and onViewCreated calls every setup hook. updateVisibility turns changes to the
 * view, the hidden state and the user-visible hint into single shown and hidden transitions. The
 * private shown flag is the one source of truth, and the protected visibility flags are copies
 * written at each transition. onResume and onPause call the page hooks only for a shown page, and
 * paused tells onResume whether another screen had covered the page.
 */
package com.jalnerix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. The subclasses of several versions name their hooks and fields
 * differently; each hook is called at its point of the life cycle, and each name of a field is set.
 * A page counts as visible while its view exists, it is not hidden (IndexActivity's tabs) and its
 * user-visible hint is set (pager pages).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The runtime subclass's simple name, because getClass is resolved on the actual instance.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Activity activity;
    protected Activity mActivity;
    protected Activity hostActivity;

    /** The view an inflate hook assigns, under the name its subclass uses. */
    protected View rootView;
    protected View mRootView;
    protected View contentView;

    /** Set by the subclasses once their views are ready for data. */
    protected boolean isPrepared;
    /**
     * No code here reads or sets it.
     */
    protected boolean logEnabled;

    /** The page is visible now. */
    protected boolean isVisibleToUser;
    protected boolean visibleToUser;
    protected boolean isUserVisible;
    protected boolean userVisible;
    protected boolean isPageVisible;
    protected boolean isFragmentVisible;
    protected boolean isShowing;
    protected boolean visible;
    protected boolean isLoadable;
    /** The page was visible before the last change. */
    protected boolean wasVisible;
    /** The page has been visible at least once. */
    protected boolean isFirstVisible;
    protected boolean isPageStarted;
    /** The view has been made and set up. */
    protected boolean isViewCreated;
    protected boolean viewCreated;
    protected boolean isViewInitialized;
    protected boolean isPageReady;
    protected boolean isInitialized;
    /** Read by the subclasses that record a first load themselves. */
    protected boolean isLoaded;
    protected boolean hasLoaded;
    protected boolean isDataLoaded;
    protected boolean dataLoaded;

    /**
     * The visibility state that updateVisibility last settled on; the next state is compared with
     * it to detect a change.
     */
    private boolean shown;
    /** Another screen was on top since the last resume. */
    private boolean paused;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // All three names get the same activity, so a subclass sees it through whichever name it
        // reads.
        activity = mActivity = hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared first, so a view left from an earlier creation cannot be picked up after the
        // view was destroyed.
        rootView = mRootView = contentView = null;
        initPresenter();
        createPresenter();
        initViews(inflater, container, savedInstanceState);
        initView(inflater, container, savedInstanceState);
        initRootView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        inflateContentView(inflater, container, savedInstanceState);
        inflateContent(inflater, container, savedInstanceState);
        createContentView(inflater, container, savedInstanceState);
        createFragmentView(inflater, container, savedInstanceState);
        // The first non-null of rootView, mRootView and contentView wins, so a hook that sets more
        // than one of them should set them to the same view.
        View view = rootView != null ? rootView : mRootView != null ? mRootView : contentView;
        // All three names then point at the chosen view.
        rootView = mRootView = contentView = view;
        // Binds against the chosen view, so annotated fields are looked up inside it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initViews();
        setupViews();
        setupListeners();
        initListeners();
        initData();
        initContent();
        // The flags are set only after every setup hook, so updateVisibility sees a ready view,
        // and a page that is already visible at creation gets its first show hooks here.
        isViewCreated = viewCreated = isViewInitialized = isPageReady = isInitialized = true;
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pagers can set the hint before the view exists; isViewCreated is then false, and the
        // check waits until onViewCreated runs it again.
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called when a transaction shows or hides this fragment, as tab hosts do.
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    private void updateVisibility() {
        // Visible needs all three at once: a view, not hidden, and the user-visible hint. The hint
        // defaults to true, so a fragment outside a pager counts as visible as soon as its view
        // exists and it is not hidden.
        boolean now = isViewCreated && !isHidden() && getUserVisibleHint();
        // Only real changes go further, so repeated calls with the same state fire no hooks; for
        // example, setting the hint to true twice calls onVisible once.
        if (now == shown) {
            return;
        }
        // wasVisible keeps the state from before this change, which is false on the first show.
        wasVisible = shown;
        shown = now;
        isVisibleToUser = visibleToUser = isUserVisible = userVisible = isPageVisible = isFragmentVisible
                = isShowing = visible = isLoadable = isPageStarted = now;
        if (now) {
            // first is true only the first time this instance is shown, so onFirstVisible runs
            // once per fragment, even when its view is made again, because isFirstVisible is never
            // reset.
            boolean first = !isFirstVisible;
            isFirstVisible = true;
            if (first) {
                onFirstVisible();
            }
            onVisible();
            onShow();
            onShown();
            onPageShown();
            onFragmentVisible();
            // The load hooks run on every show, not only the first, so a subclass that wants to
            // load once must check a flag of its own.
            lazyLoad();
            loadData();
            loadDataIfVisible();
            loadDataIfReady();
            onLazyInit();
        } else {
            onInvisible();
            onHide();
            onPageLeft();
            onFragmentInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
        onPageRestored();
        // The page hooks run only while the page is shown, so a hidden tab or an off-screen pager
        // page does not count a resume.
        if (shown) {
            onPageResume();
            onResumeStat();
            // paused is true when onPause has run since the last resume, as after returning from
            // another screen, and false on the first resume, so onPageDisplayed is skipped when
            // the page first appears.
            if (paused) {
                onPageDisplayed();
            }
        }
        // Reset after every resume, so the next onPageDisplayed needs another pause.
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set even for a hidden page, so the next resume knows a pause happened.
        paused = true;
        if (shown) {
            onPagePause();
            onPauseStat();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
        // shown is reset without calling onInvisible or the other hide hooks, so a page whose view
        // is destroyed while shown gets no hide call; when its view is made again, onViewCreated
        // sees a change and fires the show hooks again.
        shown = isViewCreated = viewCreated = isViewInitialized = isPageReady = false;
    }

    protected Context getAppContext() {
        // getActivity returns null before attach and after detach, so this works only while the
        // fragment is attached.
        return getActivity().getApplicationContext();
    }

    public void initPresenter() {
    }

    public void createPresenter() {
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void setupListeners() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void initContent() {
    }

    protected void onFirstVisible() {
    }

    protected void onVisible() {
    }

    protected void onShow() {
    }

    protected void onShown() {
    }

    protected void onPageShown() {
    }

    protected void onFragmentVisible() {
    }

    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    protected void loadDataIfVisible() {
    }

    protected void loadDataIfReady() {
    }

    protected void onLazyInit() {
    }

    protected void onInvisible() {
    }

    protected void onHide() {
    }

    public void onPageLeft() {
    }

    protected void onFragmentInvisible() {
    }

    public void onFragmentResume() {
    }

    public void onPageRestored() {
    }

    public void onPageResume() {
    }

    protected void onResumeStat() {
    }

    /** The shown page is back in front after another screen, as a tab switch does not tell. */
    protected void onPageDisplayed() {
    }

    protected void onPagePause() {
    }

    protected void onPauseStat() {
    }

    public void releaseViews() {
    }

    /** IndexActivity hands its new intents to the shown tab; the subclasses take them in either hook. */
    public void onNewIntent(Intent intent) {
        // Both hooks are called for every intent, in this order.
        handleIntent(intent);
        handleNewIntent(intent);
    }

    public void handleIntent(Intent intent) {
    }

    public void handleNewIntent(Intent intent) {
    }
}
