package com.jalnerix.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_view.imageview.ImageUtil;
import com.jalnerix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.jalnerix.shoppingguide.page.index.home.HomePickNewFragment;
import com.jalnerix.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.jalnerix.shoppingguide.page.index.home.IndexHomeView;
import com.jalnerix.shoppingguide.page.index.home.bean.HomeDataBean;
import com.jalnerix.shoppingguide.page.index.home.bean.HomeTabBean;
import com.jalnerix.shoppingguide.push.tag.PushTagUtil;
import com.jalnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalnerix.shoppingguide.util.intent.JumpUtil;
import com.jalnerix.shoppingguide.util.stat.event.track.EventTracker;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The home screen's logic: its search hint, sign state and messages point, its float ad, and
 * its pager of pages, one per tab of the stand-in's tab list.
 */
public class IndexHomePresenter {

    /** The hot search words, shared with the category screen. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<BaseFragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ArrayAdapter<String> categoryAdapter;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void loadHomeData() {
        Activity activity = view.getActivity();
        disposables.add(RetrofitFactory.api().getSearchWords(RetrofitFactory.params(activity, "search/hot"))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> {
                    hotSearchList = result.getData();
                    Goods_Search_Hot_New word = hotWord();
                    view.getSearchRecommendView().setText(word == null ? "" : word.getName());
                }, error -> {
                }));
        refreshMsgPoint();
    }

    /** The flagged hot word, or null when none is flagged. */
    private static Goods_Search_Hot_New hotWord() {
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                return word;
            }
        }
        return null;
    }

    /** Loads the user's sign state and unread messages. */
    public void refreshMsgPoint() {
        disposables.add(RetrofitFactory.api().getHomeData(RetrofitFactory.params(view.getActivity(), "home/data"))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> showHomeData(result.getData()), error -> {
                }));
    }

    private void showHomeData(HomeDataBean data) {
        view.getSignBase().setVisibility(data.isSigned() ? View.VISIBLE : View.GONE);
        view.getNotSignBaseView().setVisibility(data.isSigned() ? View.GONE : View.VISIBLE);
        ((TextView) view.getNotSignBaseView().findViewById(R.id.tv_index_home_not_sign_remind)).setText(data.getSignRemind());
        view.getMsgPointView().setVisibility(data.getUnread() > 0 ? View.VISIBLE : View.GONE);
    }

    public void initTabs() {
        disposables.add(RetrofitFactory.api().getHomeTabs(RetrofitFactory.params(view.getActivity(), "home/tabs"))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> {
                    view.getErrorReloadView().setVisibility(View.GONE);
                    setTabs(result.getData());
                }, error -> showError()));
    }

    private void showError() {
        view.getErrorReloadView().setVisibility(View.VISIBLE);
        view.getErrorReloadView().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> {
            view.getErrorReloadView().setVisibility(View.GONE);
            loadHomeData();
            initTabs();
        });
    }

    private void setTabs(List<HomeTabBean> tabs) {
        pages.clear();
        titles.clear();
        String fromStat = EventTracker.buildRoute(false, "首页", "tab");
        for (HomeTabBean tab : tabs) {
            BaseFragment page = null;
            if ("pick".equals(tab.getType())) {
                page = HomePickNewFragment.newInstance(tab.getName(), tab.getId(), pages.size(), fromStat);
            } else if ("category".equals(tab.getType())) {
                page = HomeCategoryNewFragment.newInstance(tab.getName(), Integer.parseInt(tab.getId()), pages.size(), fromStat);
            } else if ("web".equals(tab.getType())) {
                page = HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), pages.size());
            }
            if (page != null) {
                pages.add(page);
                titles.add(tab.getName());
            }
        }
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        view.getTabLayout().setViewPager(view.getViewPager());
        categoryAdapter.notifyDataSetChanged();
    }

    /** The pop-up grid lists the tabs; the shown page's tab is marked. */
    public void initPopCategory() {
        categoryAdapter = new ArrayAdapter<String>(view.getActivity(), R.layout.item_index_home_pop_category,
                R.id.tv_pop_category_name, titles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                item.setSelected(position == view.getViewPager().getCurrentItem());
                return item;
            }
        };
        view.getCategoryGrid().setAdapter(categoryAdapter);
    }

    public void setupCategoryAdapter() {
        categoryAdapter.notifyDataSetChanged();
    }

    public void initFloatAd() {
        disposables.add(RetrofitFactory.api().getHomeData(RetrofitFactory.params(view.getActivity(), "home/float-ad"))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> {
                    HomeDataBean ad = result.getData();
                    ImageUtil.load(ad.getAdPic(), view.getFloatContentView(), 0);
                    view.getFloatContentView().setVisibility(View.VISIBLE);
                    view.getFloatCloseView().setVisibility(View.VISIBLE);
                    view.getFloatContentView().setOnClickListener(v -> openPushUrl(ad.getAdUrl()));
                    view.getFloatCloseView().setOnClickListener(v -> {
                        view.getFloatContentView().setVisibility(View.GONE);
                        view.getFloatCloseView().setVisibility(View.GONE);
                    });
                }, error -> {
                }));
    }

    /** Pushes are meant for the home while it is shown. */
    public void onPageShow() {
        PushTagUtil.setTag(view.getFragment().getArguments().getString("tag"));
    }

    public void onPageHide() {
        PushTagUtil.setTag("-1");
    }

    public void openPushUrl(String url) {
        view.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public BaseFragment getPageFragment(int position) {
        return pages.get(position);
    }

    public void toSearch() {
        JumpUtil.jumpToSearch(view.getActivity(), "intent_search_from_normal_start",
                EventTracker.buildRoute(false, "首页", "搜索"), hotWord());
    }
}
