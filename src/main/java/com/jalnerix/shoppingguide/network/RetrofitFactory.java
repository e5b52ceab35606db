package com.jalnerix.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.api.ApiClient;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Makes the app's own service for a base address; the requests name their route in the field r.
 */
public class RetrofitFactory {

    public static Service create(String baseUrl) {
        return ApiClient.retrofit(baseUrl).create(Service.class);
    }

    public interface Service {
        @FormUrlEncoded
        @POST("api")
        Flowable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@FieldMap Map<String, Object> params);
    }
}
