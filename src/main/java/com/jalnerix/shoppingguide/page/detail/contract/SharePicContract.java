/*
 * Declares the service that saves a share picture. It takes the share image, goods id, id list and
 * flags all as strings and returns a Flowable of the server's BaseResult.
 */
package com.jalnerix.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;

import io.reactivex.Flowable;

public interface SharePicContract {

    interface SharePicService {
        Flowable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String shareImgId, String goodsId,
                                                                String maxIds, String hasQuan, String type);
    }
}
