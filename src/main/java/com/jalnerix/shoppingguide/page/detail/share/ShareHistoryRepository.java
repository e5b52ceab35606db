/*
 * Builds the requests for share statistics and for paged share history, each sent through the
 * shared ApiClient with parameters from ParamsBuilder. Every returned Flowable subscribes on the
 * IO scheduler and delivers on the Android main thread, so subscribers may update views directly.
 * getStatusFilters supplies a fixed list of status labels.
 */
package com.jalnerix.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.ParamsBuilder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("unused")
public class ShareHistoryRepository {

    /**
     * Sends only what ParamsBuilder adds to an empty map.
     */
    public Flowable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(final Context context) {
        final Map<String, String> params = new HashMap<>();
        return ApiClient.INSTANCE.getShareStatistics(ParamsBuilder.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pageNo is formatted as a plain decimal, so 3 becomes "3", and the page size is always 10.
     * The date and status strings are sent as given.
     */
    public Flowable<BaseResult<ShareHistoryListResponse>> getShareHistory(final Context context, final String status,
                                                                        final String date, final int pageNo) {
        final Map<String, String> params = new HashMap<>();
        params.put("date", date);
        params.put("status", status);
        params.put("pageNo", String.format(Locale.CHINESE, "%d", pageNo));
        params.put("pageSize", String.format(Locale.CHINESE, "%d", 10));
        return ApiClient.INSTANCE.getShareHistoryList(ParamsBuilder.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a new list on each call, so a caller may change it freely; the five labels keep this
     * order.
     */
    public List<String> getStatusFilters() {
        final List<String> filters = new ArrayList<>();
        filters.add("全部状态");
        filters.add("已结算");
        filters.add("已失效");
        filters.add("已付款");
        filters.add("已到账");
        return filters;
    }

}
