/*
 * Shows a product share poster: one large picture, four smaller ones, a price and coupon block, a
 * title with a channel tag, expiry text and a QR code image. newInstance stores the goods bean,
 * picture URLs and a tip flag in the arguments. initView first sizes the five pictures, then reads
 * those arguments, loads the pictures, applies the tip flag and fills the text through
 * bindGoodsInfo. The view fields must be bound before initView runs, since it reads them directly,
 * and a caller fills the QR image later through showQrCode, showQrError or getQrImageView.
 */
package com.jalnerix.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.jalnerix.shoppingguide.util.date.DateUtil;
import com.jalnerix.shoppingguide.util.picload.QrBitmapLoader;
import com.jalnerix.shoppingguide.util.common.DensityUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.screen.ScreenUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.Presenter;
import com.dtk.lib_base.utinity.PriceUtil;
import com.dtk.lib_view.imageview.ImageUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFiveFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;
    /**
     * Restored from the arguments in initView; bindGoodsInfo reads this field for the expiry time.
     */
    private GoodsShareBean goodsShare;
    /**
     * Starts empty, but initView replaces it with the argument list, which may be null.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The "pics" and "show" keys must match those read in initView; show decides whether the tip
     * and QR image start visible.
     */
    public static PosterFiveFragment newInstance(final GoodsShareBean goodsShare, final ArrayList<String> pics, boolean show) {
        final Bundle args = new Bundle();
        final PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable(BundleKeys.KEY_BEAN, goodsShare);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show",show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The main picture is made a 260 dp square.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width =  DensityUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each small picture is a square of half the main width minus 20 dp, using integer
        // division; with 3 px per dp that is 780 / 2 - 60 = 330 px.
        layoutParams2.width =  DensityUtil.dp2px(260.0)/2 - DensityUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width =  DensityUtil.dp2px(260.0)/2 - DensityUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width =  DensityUtil.dp2px(260.0)/2 - DensityUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        ViewGroup.LayoutParams layoutParams5 = posterPic5.getLayoutParams();
        layoutParams5.width =  DensityUtil.dp2px(260.0)/2 - DensityUtil.dp2px(20.0);
        layoutParams5.height = layoutParams5.width;
        posterPic5.setLayoutParams(layoutParams5);

        // Without arguments nothing is loaded or bound, and the tip and QR views keep the
        // visibility set in the layout.
        Bundle arguments = getArguments();
        if (arguments != null) {
            goodsShare = (GoodsShareBean) arguments.getSerializable(BundleKeys.KEY_BEAN);
            pics = arguments.getStringArrayList("pics");
            // At least five URLs are needed. With fewer, none are loaded and all pictures stay
            // empty, and URLs past the fifth are ignored.
            if (pics != null && pics.size() > 4) {

                ImageUtil.loadWithRadius(pics.get(0), posterPic1,5.0f);
                ImageUtil.loadWithRadius(pics.get(1), posterPic2,5.0f);
                ImageUtil.loadWithRadius(pics.get(2), posterPic3,5.0f);
                ImageUtil.loadWithRadius(pics.get(3), posterPic4,5.0f);
                ImageUtil.loadWithRadius(pics.get(4), posterPic5,5.0f);


            }
            // A missing flag counts as false, which hides the tip and the QR image.
            setTipVisible(arguments.getBoolean("show",false));

            bindGoodsInfo(goodsShare);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected Presenter createPresenter() {
        return new Presenter<>();
    }

    private void bindGoodsInfo(final GoodsShareBean goodsShare) {
        if (goodsShare != null) {
            // A coupon counts as present only when its price reads above zero, so a coupon price
            // of 0 takes the no-coupon branch.
            boolean isHasCoupon = PriceUtil.toDouble(goodsShare.getQuan_price()) > 0;
            if (isHasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("¥" + PriceUtil.formatPrice(goodsShare.getOriginal_price()));
                // Setting the flags replaces the paint's other flags with strike-through and
                // anti-aliasing, which crosses out the original price.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShare.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShare.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(goodsShare.getQuan_price())));
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", goodsShare.getGoods_end_time()));
            } else {
                // INVISIBLE, not GONE, keeps the coupon block's space, so the layout does not
                // shift between goods with and without a coupon.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShare.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShare.getPrice());
            }
            // Any value other than 1 shows the Taobao tag.
            boolean isTmall = goodsShare.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            // A null or empty title leaves the name view unchanged.
            String title = goodsShare.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // Indent the first line so the title clears the channel tag
                final SpannableString shareTitle = new SpannableString(title);
                // The 23 dp indent applies to the first line only; the 0 second argument starts
                // later lines at the margin.
                shareTitle.setSpan(new LeadingMarginSpan.Standard(ScreenUtil.dp2px(tvGoodsName.getContext(), 23), 0),
                        0, shareTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(shareTitle);
            }

            // The end time is taken as seconds and scaled to milliseconds, so 1,000 s becomes
            // 1,000,000 ms. It is read from the field, which holds the same bean that initView
            // passes in.
            long expired = this.goodsShare.getGoods_end_time() * 1000L;
            String sDate = DateUtil.getMonth(expired) + "月" + DateUtil.getDay(expired) + "日前有效";
            // This replaces the text set in the coupon branch, so the month-and-day form shows in
            // both branches.
            tvLimitDate.setText(sDate);


        }
    }

    /**
     * Exposes the QR view so a caller can set its image itself.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    /**
     * Shows an error image in place of the QR code and leaves the view's visibility unchanged.
     */
    public void showQrError() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * The tip text and the QR image are always shown or hidden together.
     */
    public void setTipVisible(boolean show){
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An empty link only makes the QR view visible and keeps its current image. Otherwise the
     * view's visibility follows showTip, and it gets a bitmap encoded from the link.
     */
    public void showQrCode(final String shareQrLink, boolean showTip) {
        if (TextUtils.isEmpty(shareQrLink)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(showTip ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrCode = QrBitmapLoader.createQrBitmap(shareQrLink);
            imgQrShare.setImageBitmap(qrCode);
        }
    }

}
