/*
 * Wires the views of the one-picture poster layout into the matching fields of a
 * PosterOneFragment, and clears them again. bind looks up each of the twelve views by resource id
 * in the given source, casts it to the field's declared type and stores it on the target. unbind
 * sets the same twelve fields back to null, so both methods must change together whenever a @Bind
 * field is added or removed.
 */
package com.jalnerix.shoppingguide.page.detail.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app764733.R;

public class PosterOneFragment$$ViewBinder<T extends PosterOneFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required. If the id is absent from source, or the view does not match
        // the field's type, ButterKnife fails with an error that quotes the description string,
        // such as field 'posterPic1'. A layout that drops an id therefore breaks binding at once
        // instead of leaving a null field.
        target.posterPic1 = finder.castView((View) finder.findRequiredView(source, R.id.poster_pic_1, "field 'posterPic1'"), R.id.poster_pic_1, "field 'posterPic1'");
        target.tvPricePre = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_pre, "field 'tvPricePre'"), R.id.tv_price_pre, "field 'tvPricePre'");
        target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvPriceOrigin = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_origin, "field 'tvPriceOrigin'"), R.id.tv_price_origin, "field 'tvPriceOrigin'");
        target.tvCoupon = finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'"), R.id.tv_coupon, "field 'tvCoupon'");
        target.layoutCoupon = finder.castView((View) finder.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon'"), R.id.layout_coupon, "field 'layoutCoupon'");
        target.imgGoodsChannel = finder.castView((View) finder.findRequiredView(source, R.id.img_goods_channel, "field 'imgGoodsChannel'"), R.id.img_goods_channel, "field 'imgGoodsChannel'");
        target.tvGoodsName = finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvLimitDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_limit_date, "field 'tvLimitDate'"), R.id.tv_limit_date, "field 'tvLimitDate'");
        target.layoutGoodsInfo = finder.castView((View) finder.findRequiredView(source, R.id.layout_goods_info, "field 'layoutGoodsInfo'"), R.id.layout_goods_info, "field 'layoutGoodsInfo'");
        target.imgQrShare = finder.castView((View) finder.findRequiredView(source, R.id.img_qr_share, "field 'imgQrShare'"), R.id.img_qr_share, "field 'imgQrShare'");
        target.tv_tip1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1'"), R.id.tv_tip1, "field 'tv_tip1'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the old view tree. Any use of
        // these fields after this point and before the next bind would throw a
        // NullPointerException.
        target.posterPic1 = null;
        target.tvPricePre = null;
        target.tvPrice = null;
        target.tvPriceOrigin = null;
        target.tvCoupon = null;
        target.layoutCoupon = null;
        target.imgGoodsChannel = null;
        target.tvGoodsName = null;
        target.tvLimitDate = null;
        target.layoutGoodsInfo = null;
        target.imgQrShare = null;
        target.tv_tip1 = null;
    }
}
