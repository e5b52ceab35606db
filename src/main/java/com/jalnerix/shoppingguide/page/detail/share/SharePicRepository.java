/*
 * Saves a chosen share image for a goods item on the server, naming the route in the "r" parameter
 * rather than in the URL path. The request subscribes on the IO scheduler and delivers on the
 * Android main thread.
 */
package com.jalnerix.shoppingguide.page.detail.share;

import android.content.Context;

import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.detail.contract.SharePicContract.SharePicService;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.params.ParamsBuilder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class SharePicRepository implements SharePicService {

    @Override
    public Flowable<BaseResult<SaveSharePicResponse>> saveSharePic(final Context context, String shareImgId,
         final String goodsId, String maxIds, String hasQuan, String type) {
        // All values are passed through as given, including null.
        Map<String, Object> params = new HashMap<>();
        params.put("r", "details/save-goods-share-img");
        params.put("goodsid", goodsId);
        params.put("id", shareImgId);
        params.put("imgs", maxIds);
        params.put("type", type);
        params.put("has_quan", hasQuan);
        // A service for the fixed base URL is obtained from RetrofitFactory on every call.
        return RetrofitFactory.create("http://api.shop.example/")
                .saveGoodsShareImg(ParamsBuilder.buildObjectParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
