/*
 * A singleton that owns the shared Retrofit instances and the share requests. retrofit resolves a
 * base address through a system property and keeps one Retrofit per resolved address;
 * RetrofitFactory builds its service on the same cache. Each share call makes a Service for the
 * default address and returns its Flowable, which sends nothing until it is subscribed.
 */
package com.dtk.lib_net.api;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Flowable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The app's requests to the shopping service. Each request is a map of fields; r names the route.
 */
public enum ApiClient {
    INSTANCE;

    public static final String BASE_URL = "http://api.shop.example/";
    /**
     * The setting that points every base address the code names at another server, such as the
     * stand-in on this machine.
     */
    public static final String BASE_URL_PROPERTY = "shop.api.base";

    private static final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    public static String baseUrl(String defaultUrl) {
        // When the property is set, every default passed in gives way to it, so all callers share
        // one server and one Retrofit.
        return System.getProperty(BASE_URL_PROPERTY, defaultUrl);
    }

    /** One Retrofit, with its connections, for each address in use. */
    public static Retrofit retrofit(String baseUrl) {
        // The cache key is the resolved address, and Retrofit's builder rejects a base address
        // that does not end in "/", so an overriding value must end with it.
        return retrofits.computeIfAbsent(baseUrl(baseUrl), url -> new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build());
    }

    private static Service service() {
        // A new proxy is made on each call; the Retrofit underneath is the cached one.
        return retrofit(BASE_URL).create(Service.class);
    }

    public Flowable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(Map<String, String> params) {
        return service().getShareStatistics(params);
    }

    public Flowable<BaseResult<ShareHistoryListResponse>> getShareHistoryList(Map<String, String> params) {
        return service().getShareHistoryList(params);
    }

    public Flowable<BaseResult<String>> getShareText(Map<String, String> params) {
        return service().getShareText(params);
    }

    interface Service {
        @GET("api?r=share/statistics")
        Flowable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(@QueryMap Map<String, String> params);

        @GET("api?r=share/history")
        Flowable<BaseResult<ShareHistoryListResponse>> getShareHistoryList(@QueryMap Map<String, String> params);

        @GET("api?r=share/text")
        Flowable<BaseResult<String>> getShareText(@QueryMap Map<String, String> params);
    }
}
