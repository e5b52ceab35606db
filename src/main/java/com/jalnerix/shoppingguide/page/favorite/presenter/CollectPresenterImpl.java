/*
 * Owns one CollectGoodsAdapter and drives every widget CollectView exposes. init must run first:
 * it attaches the list, wires the login, reload, manage, select and delete clicks, and leaves
 * manage mode off. loadCollectList checks login before fetching. Listing and deleting both go
 * through load, which cancels any pending request and refreshes the adapter and counts from the
 * reply; a delete's reply is read as a fresh list.
 */
package com.jalnerix.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_base.entity.BaseResult;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.favorite.CollectView;
import com.jalnerix.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.jalnerix.shoppingguide.page.favorite.bean.CollectListBean;
import com.jalnerix.shoppingguide.page.personal.login.UserLoginActivity;
import com.jalnerix.shoppingguide.ui.goods.ListFloatButton;
import com.jalnerix.shoppingguide.util.common.LoginUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The user's favourites: listed with the counts of all and invalid goods; manage mode ticks rows
 * (all, or the invalid ones) and deletes the ticked ones on the server. Logged out, the tab asks
 * for login instead.
 */
public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;
    /**
     * Holds at most one live request, because load clears it before adding the next.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    private final CollectGoodsAdapter adapter = new CollectGoodsAdapter();
    private boolean managing;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView list = view.getGoodsListView();
        list.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        list.setAdapter(adapter);
        // The float button sits beside the swipe layout in its parent and reads the adapter's row
        // count whenever it asks.
        new ListFloatButton(list, ((View) view.getSwipeLayout().getParent()).findViewById(R.id.relative_float_btn),
                adapter::getItemCount);
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(v -> view.getHostActivity()
                .startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class)));
        // Reloading after an error counts as a first load, so the loading layout shows again.
        view.getErrorReloadButton().setOnClickListener(v -> loadCollectList(LOAD_FIRST));
        view.getCollectManageLayout().setOnClickListener(v -> setManaging(!managing));
        view.getAllCheckLayout().setOnClickListener(v -> tick(view.getAllCheckBox(), true));
        view.getInvalidCheckLayout().setOnClickListener(v -> tick(view.getInvalidCheckBox(), false));
        view.getDeleteLayout().setOnClickListener(v -> {
            // With nothing ticked, delete does nothing. Otherwise the ticked ids are joined with
            // commas in the set's order: ids a and b go as "a,b" or "b,a".
            if (!adapter.getTicked().isEmpty()) {
                load(RetrofitFactory.api().getCollectList(RetrofitFactory.params(view.getHostActivity(), "collect/delete",
                        "ids", TextUtils.join(",", adapter.getTicked()))));
            }
        });
        setManaging(false);
    }

    /**
     * Every mode change clears both select boxes and the adapter's ticks, so leaving manage mode
     * throws away a half-made selection.
     */
    private void setManaging(boolean managing) {
        this.managing = managing;
        adapter.setManaging(managing);
        view.getCollectManageText().setText(managing ? "完成" : "管理");
        int shown = managing ? View.VISIBLE : View.GONE;
        view.getAllCheckLayout().setVisibility(shown);
        view.getInvalidCheckLayout().setVisibility(shown);
        view.getDeleteLayout().setVisibility(shown);
        view.getAllCheckBox().setChecked(false);
        view.getInvalidCheckBox().setChecked(false);
    }

    /** Select-all ticks every row, select-invalid the invalid rows; ticking again unticks. */
    private void tick(CheckBox box, boolean all) {
        // The new state is the flip of the old one. Example: with both boxes clear, tapping
        // select-all gives checked=true; the all box ticks, the invalid box clears, and
        // adapter.tick(true, false) ticks every row. Tapping again gives all false and nothing
        // ticked.
        boolean checked = !box.isChecked();
        view.getAllCheckBox().setChecked(all && checked);
        view.getInvalidCheckBox().setChecked(!all && checked);
        adapter.tick(all && checked, !all && checked);
    }

    @Override
    public void loadCollectList(int loadType) {
        // When logged out, this shows the login prompt and stops any refresh spinner without
        // sending a request.
        boolean loggedIn = LoginUtil.isLogin(view.getHostActivity());
        view.getNotLoginLayout().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (!loggedIn) {
            view.getSwipeLayout().setRefreshing(false);
            return;
        }
        // Only the first load shows the loading layout; a refresh hides it.
        view.getLoadingLayout().setVisibility(loadType == LOAD_FIRST ? View.VISIBLE : View.GONE);
        load(RetrofitFactory.api().getCollectList(RetrofitFactory.params(view.getHostActivity(), "collect/list")));
    }

    private void load(Flowable<BaseResult<CollectListBean>> request) {
        // Disposing here stops a reply to an earlier list or delete request from overwriting this
        // one.
        requests.clear();
        view.getErrorReloadLayout().setVisibility(View.GONE);
        requests.add(request.compose(RetrofitFactory.onMain()).subscribe(result -> {
            CollectListBean data = result.getData();
            // setData also clears the adapter's ticks, and the two boxes are reset below to match.
            adapter.setData(data.getList());
            view.getAllNumText().setText(String.valueOf(data.getTotal()));
            view.getInvalidNumText().setText(String.valueOf(data.getInvalid()));
            view.getAllCheckBox().setChecked(false);
            view.getInvalidCheckBox().setChecked(false);
            done();
        }, error -> {
            // On failure the adapter keeps its current rows, and the error layout is shown.
            done();
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }));
    }

    private void done() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
