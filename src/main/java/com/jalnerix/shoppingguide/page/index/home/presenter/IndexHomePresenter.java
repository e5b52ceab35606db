/*
 * Drives the home screen for two kinds of owner: the newer home (IndexHomeView) and the older one
 * (IndexPageHost). Each constructor sets exactly one of them, and every method picks its widgets
 * by testing whether view is null. Three independent requests fill the screen: hot words for the
 * search hint, home data for the sign and message state, and the float ad. A fourth request
 * fetches the tab list, which setTabs turns into parallel lists of pages and titles behind the
 * pager. The pop-up category grid reads the same titles list, so it must be redrawn whenever the
 * tabs change. Every subscription is added to one CompositeDisposable.
 */
package com.jalnerix.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_view.imageview.ImageUtil;
import com.jalnerix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.index.home.HomeCategoryFragment;
import com.jalnerix.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.jalnerix.shoppingguide.page.index.home.HomePickNewFragment;
import com.jalnerix.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.jalnerix.shoppingguide.page.index.home.IndexHomeView;
import com.jalnerix.shoppingguide.page.index.home.IndexPageHost;
import com.jalnerix.shoppingguide.page.index.home.bean.HomeDataBean;
import com.jalnerix.shoppingguide.page.index.home.bean.HomeTabBean;
import com.jalnerix.shoppingguide.push.tag.PushTagUtil;
import com.jalnerix.shoppingguide.ui.adapter.FragmentListAdapter;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalnerix.shoppingguide.ui.widget.HackyViewPager;
import com.jalnerix.shoppingguide.util.intent.JumpUtil;
import com.jalnerix.shoppingguide.util.stat.event.track.EventTracker;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The home screen's logic: its search hint, sign state and messages point, its float ad, and
 * its pager of pages, one per tab of the stand-in's tab list. It serves the home (IndexHomeView)
 * and its older version (IndexPageHost), whose pages are category pages only.
 */
public class IndexHomePresenter {

    /** The hot search words, shared with the category screen. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    /**
     * Exactly one of view and host is non-null; the constructor used decides which one.
     */
    private final IndexHomeView view;
    private final IndexPageHost host;
    /**
     * Collects the subscription of every request made here.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * pages and titles grow together, so index i of each belongs to the same tab and the same
     * pager position.
     */
    private final List<BaseFragment> pages = new ArrayList<>();
    /**
     * This same list object backs categoryAdapter, so clearing and refilling it in setTabs changes
     * what the grid shows once it is notified.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Null until initPopCategory runs; setTabs checks for that before notifying it.
     */
    private ArrayAdapter<String> categoryAdapter;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
        this.host = null;
    }

    public IndexHomePresenter(IndexPageHost host) {
        this.view = null;
        this.host = host;
    }

    private Activity activity() {
        return view != null ? view.getActivity() : host.getHostActivity();
    }

    private HackyViewPager pager() {
        return view != null ? view.getViewPager() : host.getViewPager();
    }

    /**
     * Starts two unrelated requests, and their results may arrive in either order.
     */
    public void loadHomeData() {
        refreshData();
        refreshMsgPoint();
    }

    /** Loads the hot words; the search bar offers the flagged one. */
    public void refreshData() {
        // The hint view is taken before the request starts, so the callback writes into this same
        // view.
        final TextView hint = view != null ? view.getSearchRecommendView() : host.getSearchDescText();
        disposables.add(RetrofitFactory.api().getSearchWords(RetrofitFactory.params(activity(), "search/hot"))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> {
                    // Replaces the shared list only on success; on failure the previous words stay
                    // in place.
                    hotSearchList = result.getData();
                    Goods_Search_Hot_New word = hotWord();
                    // Shows empty text when no word is flagged, for example when every word has
                    // assign 0.
                    hint.setText(word == null ? "" : word.getName());
                }, error -> {
                }));
    }

    /** The flagged hot word, or null when none is flagged. */
    private static Goods_Search_Hot_New hotWord() {
        // The first flagged word wins: for words a(0), b(1), c(1) this returns b.
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                return word;
            }
        }
        return null;
    }

    /** Loads the user's sign state and unread messages. */
    public void refreshMsgPoint() {
        // A successful result goes to showHomeData; a failure changes nothing on screen.
        disposables.add(RetrofitFactory.api().getHomeData(RetrofitFactory.params(activity(), "home/data"))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> showHomeData(result.getData()), error -> {
                }));
    }

    private void showHomeData(HomeDataBean data) {
        // The signed and not-signed layouts are shown one at a time, decided by the same flag.
        view.getSignBase().setVisibility(data.isSigned() ? View.VISIBLE : View.GONE);
        view.getNotSignBaseView().setVisibility(data.isSigned() ? View.GONE : View.VISIBLE);
        ((TextView) view.getNotSignBaseView().findViewById(R.id.tv_index_home_not_sign_remind)).setText(data.getSignRemind());
        // The message point shows only for a positive unread count: 3 shows it, while 0 hides it.
        view.getMsgPointView().setVisibility(data.getUnread() > 0 ? View.VISIBLE : View.GONE);
    }

    /** The older home's error layout reloads the pages. */
    public void initPages() {
        // On the older home the reload click hides the error layout first, then fetches the tabs
        // again.
        host.getErrorReloadLayout().findViewById(R.id.ah).setOnClickListener(v -> {
            host.getErrorReloadLayout().setVisibility(View.GONE);
            startLoad();
        });
    }

    public void startLoad() {
        // The error view is chosen before the request, so both callbacks act on the same view.
        final View error = view != null ? view.getErrorReloadView() : host.getErrorReloadLayout();
        disposables.add(RetrofitFactory.api().getHomeTabs(RetrofitFactory.params(activity(), "home/tabs"))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> {
                    error.setVisibility(View.GONE);
                    setTabs(result.getData());
                }, failure -> {
                    // Only the newer home wires its reload button here, and that button reloads
                    // everything: hot words, messages, tabs and float ad. The older home's button
                    // is wired in initPages.
                    error.setVisibility(View.VISIBLE);
                    if (view != null) {
                        error.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> {
                            error.setVisibility(View.GONE);
                            loadHomeData();
                            startLoad();
                            initFloatAd();
                        });
                    }
                }));
    }

    private void setTabs(List<HomeTabBean> tabs) {
        // The tab list is rebuilt from scratch on every successful load.
        pages.clear();
        titles.clear();
        // One route label is built once and handed to every page created in this pass.
        String fromStat = EventTracker.buildRoute(false, "首页", "tab");
        for (HomeTabBean tab : tabs) {
            BaseFragment page = null;
            // The older home turns only category tabs into pages and skips the others. For a
            // category tab, a non-numeric id makes Integer.parseInt throw NumberFormatException.
            if (host != null) {
                page = "category".equals(tab.getType())
                        ? HomeCategoryFragment.newInstance(tab.getName(), Integer.parseInt(tab.getId())) : null;
            } else if ("pick".equals(tab.getType())) {
                // pages.size() is read before the add, so it is the position this page will take.
                // For tabs [pick, unknown, category], pick gets 0 and category gets 1.
                page = HomePickNewFragment.newInstance(tab.getName(), tab.getId(), pages.size(), fromStat);
            } else if ("category".equals(tab.getType())) {
                page = HomeCategoryNewFragment.newInstance(tab.getName(), Integer.parseInt(tab.getId()), pages.size(), fromStat);
            } else if ("web".equals(tab.getType())) {
                page = HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), pages.size());
            }
            // Tabs of an unknown type add neither a page nor a title, so the two lists stay
            // aligned.
            if (page != null) {
                pages.add(page);
                titles.add(tab.getName());
            }
        }
        // On the older home, getHostFragmentManager returns a Fragment, whose child manager holds
        // the pages.
        Fragment owner = view != null ? view.getFragment() : host.getHostFragmentManager();
        pager().setAdapter(new FragmentListAdapter(owner.getChildFragmentManager(), pages, titles));
        (view != null ? view.getTabLayout() : host.getTabLayout()).setViewPager(pager());
        if (categoryAdapter != null) {
            // Redraws the grid, because it shares the titles list that was just refilled.
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /** The pop-up grid lists the tabs; the shown page's tab is marked. */
    public void initPopCategory() {
        // The adapter wraps titles itself rather than a copy, so tab changes reach the grid after
        // a notify.
        categoryAdapter = new ArrayAdapter<String>(activity(), R.layout.item_index_home_pop_category,
                R.id.tv_pop_category_name, titles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                // Each row is marked by comparing its position with the pager's current item when
                // it is drawn. After a page change the grid needs setupCategoryAdapter to redraw
                // its marks.
                item.setSelected(position == pager().getCurrentItem());
                return item;
            }
        };
        GridView grid = view != null ? view.getCategoryGrid() : host.getGridView();
        grid.setAdapter(categoryAdapter);
    }

    public void setupCategoryAdapter() {
        // Requires initPopCategory to have run first, since categoryAdapter is null until then.
        categoryAdapter.notifyDataSetChanged();
    }

    public void initFloatAd() {
        // The ad's image and close views are picked per owner, before the request starts.
        final ImageView content = view != null ? view.getFloatContentView() : host.getFloatImage();
        final View close = view != null ? view.getFloatCloseView() : host.getFloatCloseLayout();
        disposables.add(RetrofitFactory.api().getHomeData(RetrofitFactory.params(activity(), "home/float-ad"))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> {
                    HomeDataBean ad = result.getData();
                    ImageUtil.loadWithRadius(ad.getAdPic(), content, 0);
                    // The ad and its close button appear only after a successful result. Close
                    // merely hides them, so a later initFloatAd shows them again.
                    content.setVisibility(View.VISIBLE);
                    close.setVisibility(View.VISIBLE);
                    // Each click opens the ad address received in this result.
                    content.setOnClickListener(v -> openUrl(ad.getAdUrl()));
                    close.setOnClickListener(v -> {
                        content.setVisibility(View.GONE);
                        close.setVisibility(View.GONE);
                    });
                }, error -> {
                }));
    }

    /** Pushes are meant for the home while it is shown. */
    public void onPageShow() {
        // Reads the "tag" argument of the home fragment and sets it as the push tag.
        PushTagUtil.setTag(view.getFragment().getArguments().getString("tag"));
    }

    public void onPageHide() {
        // Sets the fixed value "-1", which onPageShow replaces the next time the home is shown.
        PushTagUtil.setTag("-1");
    }

    public void openUrl(String url) {
        // Throws ActivityNotFoundException when no installed app can view the address.
        activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public BaseFragment getPageFragment(int position) {
        // Positions follow the pager's page order; an index outside 0 to pages.size() - 1 throws
        // IndexOutOfBoundsException.
        return pages.get(position);
    }

    public void openSearch() {
        // Passes the flagged hot word along, which is null when none is flagged.
        JumpUtil.jumpToSearch(activity(), "intent_search_from_normal_start",
                EventTracker.buildRoute(false, "首页", "搜索"), hotWord());
    }
}
