/*
 * Shows one goods item as a share poster with three pictures: one large square and two smaller
 * squares, plus price, coupon, shop-type tag, title, expiry line and a QR image. newInstance
 * stores the goods bean, picture list and tip flag as arguments. initView sizes the three
 * pictures, reads the arguments back, loads pictures only when at least three paths are given,
 * sets the tip visibility and fills the text through bindGoodsInfo. loadQrCode, setQrErrorImage
 * and setShowTip all act on the same QR view, so the last call decides what it shows.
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
import com.jalnerix.shoppingguide.util.common.DensityUtil;
import com.jalnerix.shoppingguide.util.date.DateUtil;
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

/*
 * Function: 海报类型：商品3
 */
public class PosterThreeFragment extends BaseMvpFragment {

    /**
     * These fields are filled by PosterThreeFragment$$ViewBinder. initView dereferences posterPic1
     * to posterPic3 before it reads any arguments, so binding must have run first.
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
    /**
     * bindGoodsInfo reads the end time from this field, not from its parameter, so it must be set
     * before that method runs.
     */
    private GoodsShareBean goodsShareBean;

    private ArrayList<String> picList = new ArrayList<>();

    /**
     * "pics" and "show" must match the keys initView reads. A list of fewer than three paths is
     * stored, but no picture will load.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picList, boolean showTip) {
        final Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(BundleKeys.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", picList);// 添加图片路径
        args.putBoolean("show", showTip);// 提示语
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = DensityUtil.dp2px(260.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
        // Each small picture is half of the 260 dp width minus 20 dp, worked out in pixels with
        // integer division. At 2 px per dp that is 520 / 2 - 40 = 220 px, and the height copies
        // the width to keep the picture square.
        params2.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        params2.height = params2.width;
        posterPic2.setLayoutParams(params2);

        ViewGroup.LayoutParams params3 = posterPic3.getLayoutParams();
        params3.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        params3.height = params3.width;
        posterPic3.setLayoutParams(params3);

        Bundle args = getArguments();
        if (args != null) {
            goodsShareBean = (GoodsShareBean) args.getSerializable(BundleKeys.KEY_BEAN);
            picList = args.getStringArrayList("pics");
            // All three pictures load only when the list holds more than two paths. With one or
            // two paths none load, and any paths after the third are ignored.
            if (null != picList && picList.size() > 2) {
                ImageUtil.loadWithRadius(picList.get(0), posterPic1, 5.0F);
                ImageUtil.loadWithRadius(picList.get(1), posterPic2, 5.0F);
                ImageUtil.loadWithRadius(picList.get(2), posterPic3, 5.0F);
            }
            setShowTip(args.getBoolean("show", false));
            bindGoodsInfo(goodsShareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected Presenter createPresenter() {
        return new Presenter<>();
    }

    //绑定商品信息
    private void bindGoodsInfo(GoodsShareBean goodsShareBean) {
        if (goodsShareBean != null) {
            // A coupon counts only when its parsed amount is above zero. Otherwise the coupon box
            // is hidden and the prefix uses the price type instead of the price text.
            boolean isHaveCoupon = PriceUtil.toDouble(goodsShareBean.getQuan_price()) > 0;
            if (isHaveCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("¥" + PriceUtil.formatPrice(goodsShareBean.getOriginal_price()));
                // setFlags replaces all paint flags with strike-through plus anti-aliasing; it
                // does not add to them.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShareBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥",
                        goodsShareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券",
                        PriceUtil.formatPrice(goodsShareBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon box's space. In this branch the original-price view
                // keeps its layout state.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShareBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShareBean.getPrice());
            }

            // Only is_tmall equal to 1 picks view_ic_tmall_tag_long; every other value shows
            // view_ic_taobao_tag_long.
            boolean isTmall = goodsShareBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsShareBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableTitle = new SpannableString(title);
                // Indents the first title line by 23 dp and later lines by 0. An empty or null
                // title leaves the text as the layout set it.
                spannableTitle.setSpan(new LeadingMarginSpan.Standard(ScreenUtil.dp2px(tvGoodsName.getContext(), 23), 0), 0, spannableTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableTitle);
            }
            // Seconds are scaled to milliseconds in long arithmetic, so 1,000 becomes 1,000,000
            // without int overflow.
            long endTime = this.goodsShareBean.getGoods_end_time() * 1000L;
            tvLimitDate.setText(DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效");
        }
    }

    public void setQrErrorImage() {
        // Swaps in the error drawable but leaves visibility alone. getResources needs the fragment
        // to be attached.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setShowTip(boolean isShow) {
        // The tip text and the QR view are toggled together; INVISIBLE keeps their space.
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    //生成二维码图片
    public void loadQrCode(String url, boolean isShow) {
        // An empty or null url shows the QR view regardless of isShow and keeps its current image.
        // Otherwise visibility follows isShow and a bitmap is generated from the url.
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrBitmapLoader.createQrBitmap(url);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * Returns the live QR view itself, so anything a caller does to it changes what this fragment
     * shows.
     */
    public AppCompatImageView getQrShareImage() {
        return imgQrShare;
    }
}
