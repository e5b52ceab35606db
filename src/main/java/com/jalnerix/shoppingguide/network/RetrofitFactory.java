/*
 * The entry to the app's own service. create and api build a Service on ApiClient's shared
 * Retrofit, params assembles the fields every request sends, and onMain moves the work to io
 * threads with answers on the main thread. Every method uses the single path api, and the route in
 * r selects what the server does.
 */
package com.jalnerix.shoppingguide.network;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.params.ParamsBuilder;
import com.jalnerix.shoppingguide.model.GoodsPageBean;
import com.jalnerix.shoppingguide.model.RushBuyRoundBean;
import com.jalnerix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalnerix.shoppingguide.page.comments.bean.QuestionBean;
import com.jalnerix.shoppingguide.page.favorite.bean.CollectListBean;
import com.jalnerix.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.jalnerix.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.jalnerix.shoppingguide.page.index.home.bean.HomeDataBean;
import com.jalnerix.shoppingguide.page.index.home.bean.HomeTabBean;
import com.jalnerix.shoppingguide.page.index.nine.bean.NineHomeBean;
import com.jalnerix.shoppingguide.page.index.personal.bean.PersonalCenterBean;
import com.jalnerix.shoppingguide.page.personal.msg.bean.MessageBean;
import com.jalnerix.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Makes the app's own service for a base address; the requests name their route in the field r.
 */
public class RetrofitFactory {

    public static Service create(String baseUrl) {
        // Goes through ApiClient, so the base-address override and the one-Retrofit-per-address
        // cache apply here too.
        return ApiClient.retrofit(baseUrl).create(Service.class);
    }

    public static Service api() {
        return create(ApiClient.BASE_URL);
    }

    /**
     * The fields of a request to the route, with the given name-value pairs and the signed-in
     * user's token, completed by ParamsBuilder.
     */
    public static Map<String, String> params(Context context, String route, String... pairs) {
        Map<String, String> params = new HashMap<>();
        // r and token go in first, so a pair with either name replaces them, and ParamsBuilder
        // then lets all of these override appid and platform.
        params.put("r", route);
        // If the token is null, ParamsBuilder drops it and the request carries no token field.
        params.put("token", LoginUtil.getToken(context));
        // Pairs are read two at a time and a trailing odd one is ignored: ("pageNo", "2", "sort")
        // adds pageNo=2 only.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        // The application context goes on, and ParamsBuilder reads the package name from it.
        return ParamsBuilder.buildParams(params, context.getApplicationContext());
    }

    /** Requests run off the main thread and answer on it. */
    public static <T> FlowableTransformer<T, T> onMain() {
        // Applied with compose: the request runs on an io thread and subscribers are called back
        // on the main thread, where views may be touched.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public interface Service {
        /**
         * The only POST; its fields go form-encoded in the body from an Object map, such as
         * buildObjectParams gives.
         */
        @FormUrlEncoded
        @POST("api")
        Flowable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@FieldMap Map<String, Object> params);

        /**
         * The GETs share the path api and differ only by r in the query, so the method chosen for
         * a route decides the type the reply is parsed into.
         */
        @GET("api")
        Flowable<BaseResult<List<HomeTabBean>>> getHomeTabs(@QueryMap Map<String, String> params);

        @GET("api")
        Flowable<BaseResult<List<Goods_Search_Hot_New>>> getSearchWords(@QueryMap Map<String, String> params);

        @GET("api")
        Flowable<BaseResult<HomeDataBean>> getHomeData(@QueryMap Map<String, String> params);

        @GET("api")
        Flowable<BaseResult<List<MessageBean>>> getMessages(@QueryMap Map<String, String> params);

        @GET("api")
        Flowable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

        @GET("api")
        Flowable<BaseResult<DdqNewDataBean>> getDdqGoods(@QueryMap Map<String, String> params);

        @GET("api")
        Flowable<BaseResult<NineHomeBean>> getNineHome(@QueryMap Map<String, String> params);

        /**
         * Read as it comes, not inside BaseResult, so this reply has its own shape.
         */
        @GET("api")
        Flowable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

        @GET("api")
        Flowable<BaseResult<CollectListBean>> getCollectList(@QueryMap Map<String, String> params);

        @GET("api")
        Flowable<BaseResult<PersonalCenterBean>> getPersonalCenter(@QueryMap Map<String, String> params);

        @GET("api")
        Flowable<BaseResult<GoodsDCommentsResponse>> getComments(@QueryMap Map<String, String> params);

        @GET("api")
        Flowable<BaseResult<List<QuestionBean>>> getQuestions(@QueryMap Map<String, String> params);

        @GET("api")
        Flowable<BaseResult<GoodsPageBean>> getGoodsPage(@QueryMap Map<String, String> params);
    }
}
