/*
 * Runs the personal centre from two requests, one for the user's profile and one for the page's
 * activity picture and tool grids. loadData sends its request only when the user is logged in;
 * when logged out it resets the header to its login state. Clicks on the collect and footprint
 * controls and on grid tools all go through open, which acts only on the targets it knows.
 */
package com.jalnerix.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_view.imageview.ImageUtil;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.jalnerix.shoppingguide.page.index.aindex.IndexActivity;
import com.jalnerix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.jalnerix.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.jalnerix.shoppingguide.page.index.personal.bean.PersonalCenterBean;
import com.jalnerix.shoppingguide.page.personal.login.UserLoginActivity;
import com.jalnerix.shoppingguide.ui.widget.MyGridView;
import com.jalnerix.shoppingguide.util.common.LoginUtil;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The personal centre: logged out it offers login; logged in it shows the user's centre from the
 * server. A tool opens what it names when the app holds that screen.
 */
public class IndexPersonalCenterPresenterImpl implements IndexPersonalCenterPresenter {

    private final IndexPersonalCenterView view;
    /**
     * Collects the subscription of each request.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public IndexPersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The header opens login only when the user is logged out; otherwise the click does
        // nothing.
        view.getLoginRegisterView().setOnClickListener(v -> {
            if (!LoginUtil.isLogin(view.getHostActivity())) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        view.getCollectLayout().setOnClickListener(v -> open("collect"));
        view.getFootprintLayout().setOnClickListener(v -> open("footprint"));
    }

    /**
     * Targets other than "collect" and "footprint", including null, do nothing.
     */
    private void open(String target) {
        Activity activity = view.getHostActivity();
        if ("collect".equals(target)) {
            ((IndexActivity) activity).showTab(IndexCollectFragment.class);
        } else if ("footprint".equals(target)) {
            activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
        }
    }

    @Override
    public void loadData() {
        boolean loggedIn = LoginUtil.isLogin(view.getHostActivity());
        view.getPointInfoLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        view.getSignBaseView().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // A logged-out user sends no request, and the header falls back to the login text and the
        // default logo.
        if (!loggedIn) {
            view.getLoginRegisterView().setText("登录/注册");
            view.getUserLogoView().setImageResource(R.drawable.icon_personal_user_logo);
            return;
        }
        // On failure the screen keeps whatever it last showed.
        requests.add(RetrofitFactory.api().getPersonalCenter(RetrofitFactory.params(view.getHostActivity(), "user/center"))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> showUser(result.getData()), error -> {
                }));
    }

    private void showUser(PersonalCenterBean user) {
        view.getLoginRegisterView().setText(user.getName());
        // The avatar is loaded with radius 30f.
        ImageUtil.loadWithRadius(user.getAvatar(), view.getUserLogoView(), 30f);
        view.getSignInLayout().setVisibility(user.isSigned() ? View.VISIBLE : View.GONE);
        view.getNotSignRemindLayout().setVisibility(user.isSigned() ? View.GONE : View.VISIBLE);
        view.getSignRemindView().setText(user.getSignRemind());
        // The same reminder text goes to both the signed and the not-signed layout.
        view.getNotSignRemindView().setText(user.getSignRemind());
        view.getPointNumView().setText(String.valueOf(user.getPoints()));
        view.getEstimateThisMonthView().setText(user.getEstimateThisMonth());
        view.getEstimateLastMonthView().setText(user.getEstimateLastMonth());
    }

    @Override
    public void refreshData() {
        // Uses the same call as loadData but with the "user/config" path, and does not depend on
        // login state.
        requests.add(RetrofitFactory.api().getPersonalCenter(RetrofitFactory.params(view.getHostActivity(), "user/config"))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> {
                    PersonalCenterBean config = result.getData();
                    // The skeleton is hidden only after a success, so on failure it stays up.
                    view.getSkeletonRootView().setVisibility(View.GONE);
                    view.getConfigActLayout().setVisibility(config.getActPic() == null ? View.GONE : View.VISIBLE);
                    ImageUtil.loadWithRadius(config.getActPic(), view.getConfigActImageView(), 6f);
                    showGrid(view.getTkToolsLayout(), view.getTkToolsGrid(), config.getTkTools());
                    showGrid(view.getActivityLayout(), view.getActivityGrid(), config.getActivities());
                    showGrid(view.getToolsLayout(), view.getToolsGrid(), config.getTools());
                }, error -> {
                }));
    }

    /** A grid with no tools is hidden. */
    private void showGrid(LinearLayout layout, MyGridView grid, final List<PersonalCenterBean.Tool> tools) {
        // A null list throws NullPointerException here.
        layout.setVisibility(tools.isEmpty() ? View.GONE : View.VISIBLE);
        grid.setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_index_home_pop_category,
                R.id.tv_pop_category_name, tools));
        // position indexes the same tools list the adapter shows, so the clicked row opens its own
        // tool.
        grid.setOnItemClickListener((parent, item, position, id) -> open(tools.get(position).getTarget()));
    }
}
