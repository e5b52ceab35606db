/*
 * Robolectric tests of the poster fragments that lay out a goods share picture. Each test builds a
 * GoodsShareBean with fixed title and prices, a coupon amount and a Tmall flag, plus picture
 * addresses served by ShopServer. The fragment is hosted in a bare FragmentActivity, and the tests
 * check texts, visibilities, the channel tag drawable and that the picture slots receive bitmaps.
 * The last test decodes the QR bitmap with ZXing's reader to check the encoded address and the
 * switch to the error picture.
 */
package com.jalnerix.shoppingguide.page.detail.fragment;

import static com.jalnerix.shoppingguide.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalnerix.shoppingguide.page.detail.bean.GoodsShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

import standin.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PosterFragmentsTest {

    /**
     * Root view of the most recently hosted fragment; text, visibility and the picture checks all
     * read from it, so each call to host redirects them.
     */
    private View poster;

    /**
     * coupon is the coupon amount as a string, with "0" meaning no coupon in the tests below;
     * tmall is 1 or 0 and picks the Tmall or Taobao tag.
     */
    private static GoodsShareBean goods(String coupon, int tmall) {
        GoodsShareBean goods = new GoodsShareBean();
        goods.setTitle("纯棉宽松T恤");
        goods.setPrice("39.9");
        goods.setOriginal_price("59.90");
        goods.setQuan_price(coupon);
        goods.setGoods_price_text("券后");
        goods.setGoods_price_type("到手价");
        goods.setIs_tmall(tmall);
        // Calendar keeps the current seconds, and dividing by 1000 turns milliseconds into the
        // seconds the bean stores; only the month and day are checked.
        Calendar end = Calendar.getInstance();
        end.set(2026, Calendar.DECEMBER, 31, 12, 0);
        goods.setGoods_end_time(end.getTimeInMillis() / 1000);
        return goods;
    }

    private static ArrayList<String> pictures(int count) {
        // start returns the server's base address, to which the picture paths are appended; count
        // 2 gives poster-0.png and poster-1.png under img/.
        String base = ShopServer.start();
        ArrayList<String> pictures = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            pictures.add(base + "img/poster-" + i + ".png");
        }
        return pictures;
    }

    /**
     * commitNow attaches the fragment synchronously, so its view exists when it is read on the
     * next line.
     */
    private <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        poster = fragment.getView();
        return fragment;
    }

    private String text(int id) {
        return ((TextView) poster.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return poster.findViewById(id).getVisibility();
    }

    /**
     * Waits for each slot in turn until it holds a BitmapDrawable, which happens once its picture
     * has downloaded and decoded.
     */
    private void assertPicturesShown(int... ids) {
        for (int id : ids) {
            until(() -> ((ImageView) poster.findViewById(id)).getDrawable() instanceof BitmapDrawable);
        }
    }

    /**
     * Robolectric's shadow records which resource a drawable was created from, so the Tmall and
     * Taobao tags are told apart by resource id.
     */
    private int channelTag() {
        return shadowOf(((ImageView) poster.findViewById(R.id.img_goods_channel)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void posterOneShowsTheCouponPricesTmallTagEndDateAndTip() {
        host(PosterOneFragment.newInstance(goods("20", 1), pictures(1), true));
        assertPicturesShown(R.id.poster_pic_1);
        assertEquals("纯棉宽松T恤", text(R.id.tv_goods_name));
        assertEquals("券后¥", text(R.id.tv_price_pre));
        assertEquals("39.9", text(R.id.tv_price));
        // The original price is given as "59.90" but expected without the trailing zero.
        assertEquals("¥59.9", text(R.id.tv_price_origin));
        // Checks the strike-through bit on the original price's paint flags.
        assertTrue((((TextView) poster.findViewById(R.id.tv_price_origin)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("20元券", text(R.id.tv_coupon));
        assertEquals(R.drawable.view_ic_tmall_tag_long, channelTag());
        assertEquals("12月31日前有效", text(R.id.tv_limit_date));
        assertEquals(View.VISIBLE, visibility(R.id.tv_tip1));
        assertEquals(View.VISIBLE, visibility(R.id.img_qr_share));
    }

    @Test
    public void posterThreeWithoutCouponShowsTheTypedPriceTaobaoTagAndHidesTheTip() {
        // Coupon "0", tmall 0 and a false third argument: the coupon layout is hidden, the price
        // prefix falls back to the price type, the tag is Taobao, and the tip and QR image are
        // invisible, where poster one with true showed them.
        host(PosterThreeFragment.newInstance(goods("0", 0), pictures(3), false));
        assertPicturesShown(R.id.poster_pic_1, R.id.poster_pic_2, R.id.poster_pic_3);
        assertEquals(View.INVISIBLE, visibility(R.id.layout_coupon));
        assertEquals("到手价¥", text(R.id.tv_price_pre));
        assertEquals(R.drawable.view_ic_taobao_tag_long, channelTag());
        assertEquals(View.INVISIBLE, visibility(R.id.tv_tip1));
        assertEquals(View.INVISIBLE, visibility(R.id.img_qr_share));
    }

    @Test
    public void posterFourLoadsNoPictureWithTooFewAndAllFourWithFour() {
        // With three pictures for a four-picture layout the first slot stays empty, meaning
        // nothing is loaded; the second host call with four pictures fills every slot.
        host(PosterFourFragment.newInstance(goods("5.5", 1), pictures(3), true));
        // A fractional coupon amount is shown as given.
        assertEquals("5.5元券", text(R.id.tv_coupon));
        assertNull(((ImageView) poster.findViewById(R.id.poster_pic_1)).getDrawable());
        host(PosterFourFragment.newInstance(goods("5.5", 1), pictures(4), true));
        assertPicturesShown(R.id.poster_pic_1, R.id.poster_pic_2, R.id.poster_pic_3, R.id.poster_pic_4);
    }

    @Test
    public void posterFiveShowsItsFivePicturesAndTheEndDate() {
        host(PosterFiveFragment.newInstance(goods("20", 0), pictures(5), true));
        assertPicturesShown(R.id.poster_pic_1, R.id.poster_pic_2, R.id.poster_pic_3, R.id.poster_pic_4, R.id.poster_pic_5);
        assertEquals("12月31日前有效", text(R.id.tv_limit_date));
        assertEquals("20元券", text(R.id.tv_coupon));
    }

    /**
     * Reads every pixel of the ImageView's bitmap, with the row stride equal to the width, then
     * binarizes them and runs the QR reader; it throws if no code is found.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void qrCodeDecodesBackToTheAddressAndTheErrorPictureReplacesIt() throws Exception {
        PosterOneFragment one = host(PosterOneFragment.newInstance(goods("20", 1), pictures(1), true));
        ImageView qr = poster.findViewById(R.id.img_qr_share);
        // With false, the QR view is left invisible while its bitmap is still set, as the next two
        // assertions show.
        one.loadQrCode("https://s.example/g/1001", false);
        assertEquals(View.INVISIBLE, qr.getVisibility());
        assertEquals("https://s.example/g/1001", decode(qr));
        // The error picture is recognised by the resource it was created from.
        one.setQrErrorImage();
        assertEquals(R.drawable.view_error_qr, shadowOf(qr.getDrawable()).getCreatedFromResId());
        one.loadQrCode("", false);
        assertEquals(View.VISIBLE, qr.getVisibility());

        PosterFiveFragment five = host(PosterFiveFragment.newInstance(goods("20", 0), pictures(5), true));
        // showQrCode on a different poster type must also produce a code that decodes to the given
        // address.
        five.showQrCode("https://s.example/g/3001", true);
        assertEquals("https://s.example/g/3001", decode(poster.findViewById(R.id.img_qr_share)));
    }
}
