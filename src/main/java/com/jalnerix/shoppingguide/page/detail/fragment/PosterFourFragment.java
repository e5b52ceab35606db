/*
 * Fills a share poster with one large and three small product pictures, price and coupon details,
 * the product title, an expiry line and a QR code. newInstance packs a GoodsShareBean, the picture
 * URLs and a tip flag into the fragment arguments. initView sizes the four picture views and reads
 * those arguments back. It then loads the pictures, applies the tip flag and fills the text
 * through showGoodsInfo. The QR methods are public so a caller can set the code or an error image,
 * or fetch the QR view, once the views are bound.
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
import com.jalnerix.shoppingguide.util.common.DensityUtil;
import com.jalnerix.shoppingguide.util.picload.QrBitmapLoader;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.screen.ScreenUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.Presenter;
import com.dtk.lib_base.utinity.PriceUtil;
import com.dtk.lib_view.imageview.ImageUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFourFragment extends BaseMvpFragment {
    /**
     * These view fields are filled by PosterFourFragment$$ViewBinder, so their names, types and
     * ids must stay in step with it.
     */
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

    /**
     * Replaced from the arguments in initView. showGoodsInfo reads the end time from this field
     * rather than from its parameter.
     */
    private GoodsShareBean goodsBean;
    /**
     * Starts as an empty list, but becomes null after initView if the "pics" argument is absent.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The keys "pics" and "show" written here must match the ones initView reads. Passing the bean
     * to putSerializable requires GoodsShareBean to be Serializable.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsBean,
                                                 ArrayList<String> pics,
                                                 boolean isShowTip1) {
        Bundle bundle = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        bundle.putSerializable(BundleKeys.KEY_BEAN, goodsBean);
        bundle.putStringArrayList("pics", pics);
        bundle.putBoolean("show", isShowTip1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The main picture is a square 260dp minus 20dp wide. At a density of 2, that is 520 - 40
        // = 480 px for both width and height.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260.0) - DensityUtil.dp2px(20.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // The small pictures divide 260dp by three before subtracting 20dp, using integer
        // division. At a density of 2 that is 520 / 3 = 173, minus 40 = 133 px square.
        layoutParams2.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        // Without arguments, no picture, tip or text is set, and the layout keeps its defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.goodsBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            this.pics = bundle.getStringArrayList("pics");
            // Pictures load only when at least four URLs exist. With a null list or three or fewer
            // URLs, all four views stay empty. Entries past the fourth are ignored. Each picture
            // is drawn with a corner radius of 5.
            if (pics != null && pics.size() > 3) {
                ImageUtil.loadWithRadius(pics.get(0), posterPic1, 5f);
                ImageUtil.loadWithRadius(pics.get(1), posterPic2, 5f);
                ImageUtil.loadWithRadius(pics.get(2), posterPic3, 5f);
                ImageUtil.loadWithRadius(pics.get(3), posterPic4, 5f);
            }
            // A missing "show" flag hides the tip and the QR view.
            setTipVisible(bundle.getBoolean("show", false));
            showGoodsInfo(goodsBean);
        }
    }

    @Override
    protected Presenter createPresenter() {
        return new Presenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    private void showGoodsInfo(GoodsShareBean goodsBean) {
        if (goodsBean != null) {
            // A coupon counts only when its amount, parsed to a double, is above zero.
            boolean hasCoupon = PriceUtil.toDouble(goodsBean.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("¥" + PriceUtil.formatPrice(goodsBean.getOriginal_price()));
                // setFlags replaces all of the paint's flags, leaving only strike-through and
                // anti-aliasing on the original price.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE,
                        "%s元券",
                        PriceUtil.formatPrice(goodsBean.getQuan_price())));
            } else {
                // INVISIBLE rather than GONE keeps the coupon's space, so the rest of the layout
                // does not shift.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsBean.getPrice());
            }

            // Only an is_tmall value of exactly 1 picks the first channel tag. Any other value
            // picks the other tag drawable.
            boolean isTMall = goodsBean.getIs_tmall() == 1;
            if (isTMall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsBean.getTitle();
            // A null or empty title leaves whatever text the view already had.
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // indent only the first line of the title by 23dp
                LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(
                        ScreenUtil.dp2px(tvGoodsName.getContext(), 23),
                        0);
                spannableString.setSpan(standard, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // end time is given in seconds
            long timestamp = this.goodsBean.getGoods_end_time() * 1000L;
            // The 1000L factor forces long arithmetic, turning seconds into milliseconds for
            // DateUtil. For example, 1000 seconds becomes 1000000 ms. The month and day are then
            // joined with fixed suffixes.
            tvLimitDate.setText(DateUtil.getMonth(timestamp) + "月"
                    + DateUtil.getDay(timestamp)
                    + "日前有效");
        }
    }

    /**
     * Only the image changes; the QR view's visibility is left as it was.
     */
    public void showQrError() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * The tip text and the QR image always share one visibility. INVISIBLE keeps their layout
     * space.
     */
    public void setTipVisible(boolean isVisible) {
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A null or empty qrInfo forces the QR view visible, whatever isShowQr says, and leaves its
     * current image. Otherwise visibility follows isShowQr and a bitmap from QrBitmapLoader
     * replaces the image. Either branch can override the QR visibility set earlier by
     * setTipVisible.
     */
    public void showQrCode(String qrInfo, boolean isShowQr) {
        if (TextUtils.isEmpty(qrInfo)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isShowQr ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrBitmapLoader.createQrBitmap(qrInfo);
            imgQrShare.setImageBitmap(bitmap);
        }

    }

    /**
     * Returns the bound view, or null before bind or after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
