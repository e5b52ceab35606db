/*
 * Fetches the share text from the server through ApiClient, subscribing on the IO scheduler and
 * delivering on the Android main thread.
 */
package com.jalnerix.shoppingguide.page.detail.share;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.ParamsBuilder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class ShareTextRepository {

    /**
     * Sends only what ParamsBuilder adds to an empty map, built with the application context.
     */
    public Flowable<BaseResult<String>> getShareText(final Context context) {
        final Map<String, String> params = new HashMap<>();
        return ApiClient.INSTANCE.getShareText(ParamsBuilder.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
