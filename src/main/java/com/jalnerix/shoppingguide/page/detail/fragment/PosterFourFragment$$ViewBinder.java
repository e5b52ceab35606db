/*
 * Wires the views of the four-picture share poster layout into the matching fields of a
 * PosterFourFragment, and clears them again. bind looks up each view by resource id in the given
 * source, casts it to the field's declared type and assigns it to the target. unbind sets the same
 * sixteen fields back to null. Both methods must cover the same set of fields, so a field added to
 * one belongs in the other. bind must have run before any fragment code reads these fields.
 */
package com.jalnerix.shoppingguide.page.detail.fragment;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app764733.R;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * The type parameter lets one binder serve PosterFourFragment or any subclass, because it only
 * touches fields declared on PosterFourFragment.
 */
public class PosterFourFragment$$ViewBinder<T extends PosterFourFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, so an id missing from the inflated layout fails
     * the whole bind instead of leaving a null field. The quoted field text is the description
     * passed along for that failure. castView then checks the found view against the field's type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.posterPic1 = (SuperDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.poster_pic_1, "field 'posterPic1'"), R.id.poster_pic_1, "field 'posterPic1'");
        target.tvPricePre = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_pre, "field 'tvPricePre'"), R.id.tv_price_pre, "field 'tvPricePre'");
        target.tvPrice = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvPriceOrigin = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_origin, "field 'tvPriceOrigin'"), R.id.tv_price_origin, "field 'tvPriceOrigin'");
        target.tvCoupon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'"), R.id.tv_coupon, "field 'tvCoupon'");
        target.layoutCoupon = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon'"), R.id.layout_coupon, "field 'layoutCoupon'");
        target.imgGoodsChannel = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_goods_channel, "field 'imgGoodsChannel'"), R.id.img_goods_channel, "field 'imgGoodsChannel'");
        target.tvGoodsName = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvLimitDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_limit_date, "field 'tvLimitDate'"), R.id.tv_limit_date, "field 'tvLimitDate'");
        target.layoutGoodsInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_goods_info, "field 'layoutGoodsInfo'"), R.id.layout_goods_info, "field 'layoutGoodsInfo'");
        target.imgQrShare = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_qr_share, "field 'imgQrShare'"), R.id.img_qr_share, "field 'imgQrShare'");
        // tv_tip1 and imgQrShare are later shown and hidden together by the fragment's
        // setTipVisible.
        target.tv_tip1 = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1'"), R.id.tv_tip1, "field 'tv_tip1'");
        target.layout_colum1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_colum1, "field 'layout_colum1'"), R.id.layout_colum1, "field 'layout_colum1'");
        target.posterPic2 = (SuperDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.poster_pic_2, "field 'posterPic2'"), R.id.poster_pic_2, "field 'posterPic2'");
        target.posterPic3 = (SuperDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.poster_pic_3, "field 'posterPic3'"), R.id.poster_pic_3, "field 'posterPic3'");
        target.posterPic4 = (SuperDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.poster_pic_4, "field 'posterPic4'"), R.id.poster_pic_4, "field 'posterPic4'");
    }

    /**
     * Nulling every field drops the fragment's references to the view hierarchy. After this, any
     * read of these fields gives null until bind runs again.
     */
    @Override
    public void unbind(T target) {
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
        target.layout_colum1 = null;
        target.posterPic2 = null;
        target.posterPic3 = null;
        target.posterPic4 = null;
    }
}
