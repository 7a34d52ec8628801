/*
 * Checks the goods share screen against the local server: the poster fields bound with and without
 * a coupon, the QR code on every poster, saving the shown poster, the page dots following the
 * pager, and both mappings of OrderStatusMapper. start builds the activity with five picture URLs
 * from the server and waits until five poster fragments have views and the first is laid out.
 * posters lists those views with the PosterOneFragment view first.
 */
package com.torbelio.shoppingguide.page.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.dtk.lib_base.BundleKeys;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torbelio.shoppingguide.RobolectricSupport;
import com.torbelio.shoppingguide.page.detail.bean.GoodsShareBean;
import com.torbelio.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.torbelio.shoppingguide.page.detail.util.OrderStatusMapper;
import com.torbelio.shoppingguide.util.common.DensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsShareActivityTest extends RobolectricSupport {

    // end times at noon UTC, so the day is the same in the usual time zones
    private static final String COUPON = "{'title':'保温杯','price':'67.00','original_price':'70.00','quan_price':'3',"
            + "'goods_price_text':'券后','is_tmall':1,'goods_end_time':1767355200}";
    /**
     * Differs from COUPON in a coupon of 0, equal prices, goods_price_type in place of
     * goods_price_text, and is_tmall 0; Gson reads the single quotes leniently.
     */
    private static final String NO_COUPON = "{'title':'护手霜','price':'80.00','original_price':'80.00','quan_price':'0',"
            + "'goods_price_type':'在售','is_tmall':0,'goods_end_time':1767441600}";

    private GoodsShareActivity start(String goods, String link) throws Exception {
        ArrayList<String> pics = new ArrayList<>();
        // Five pictures, g1 to g5, are served by the local server, so five posters are expected.
        for (int i = 1; i <= 5; i++) {
            pics.add(server.baseUrl() + "pics/g" + i + ".png");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsShareActivity.class)
                .putExtra(BundleKeys.KEY_BEAN, new Gson().fromJson(goods, GoodsShareBean.class))
                .putStringArrayListExtra(GoodsShareActivity.EXTRA_PICS, pics)
                .putExtra(GoodsShareActivity.EXTRA_LINK, link);
        final GoodsShareActivity activity = Robolectric.buildActivity(GoodsShareActivity.class, intent).setup().get();
        // A height above 0 means layout has run, so the assertions see measured posters.
        idleUntil(() -> posters(activity).size() == 5 && posters(activity).get(0).getHeight() > 0);
        return activity;
    }

    private static List<View> posters(GoodsShareActivity activity) {
        List<View> views = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                // The PosterOneFragment view is inserted at index 0 and the others are appended,
                // so get(0) is that poster whatever order the fragment manager returns.
                views.add(f instanceof PosterOneFragment ? 0 : views.size(), f.getView());
            }
        }
        return views;
    }

    private static String text(View poster, int id) {
        return ((TextView) poster.findViewById(id)).getText().toString();
    }

    private static int visibility(View poster, int id) {
        return poster.findViewById(id).getVisibility();
    }

    private static int color(Drawable drawable) {
        // Expects a GradientDrawable with a solid colour; a ClassCastException here means the view
        // shows some other drawable, such as a bitmap.
        return ((GradientDrawable) drawable).getColor().getDefaultColor();
    }

    @Test
    public void posterBindsGoodsWithAndWithoutCoupon() throws Exception {
        View poster = posters(start(COUPON, "http://shop/goods/1")).get(0);
        // The prefix is the bean's price text followed by ¥; the second case takes that text from
        // goods_price_type.
        assertEquals("券后¥", text(poster, R.id.tv_price_pre));
        assertEquals("67.00", text(poster, R.id.tv_price));
        // 70.00 is expected as ¥70 with the trailing zeros dropped, while the current price keeps
        // its text 67.00.
        assertEquals("¥70", text(poster, R.id.tv_price_origin));
        assertEquals(View.VISIBLE, visibility(poster, R.id.tv_price_origin));
        // quan_price 3 becomes the label 3元券.
        assertEquals("3元券", text(poster, R.id.tv_coupon));
        assertEquals(View.VISIBLE, visibility(poster, R.id.layout_coupon));
        // The channel badge colour is what tells is_tmall 1 apart from is_tmall 0 here.
        assertEquals(0xFFFF0036, color(((ImageView) poster.findViewById(R.id.img_goods_channel)).getDrawable()));
        assertEquals("1月2日前有效", text(poster, R.id.tv_limit_date));
        assertEquals(View.VISIBLE, visibility(poster, R.id.tv_tip1));
        assertEquals(View.VISIBLE, visibility(poster, R.id.img_qr_share));

        // The same checks with no coupon: no original price, and the coupon block INVISIBLE rather
        // than GONE, so it still keeps its space.
        poster = posters(start(NO_COUPON, "http://shop/goods/2")).get(0);
        assertEquals("在售¥", text(poster, R.id.tv_price_pre));
        assertEquals("80.00", text(poster, R.id.tv_price));
        assertEquals(View.GONE, visibility(poster, R.id.tv_price_origin));
        assertEquals(View.INVISIBLE, visibility(poster, R.id.layout_coupon));
        assertEquals(0xFFFF8A00, color(((ImageView) poster.findViewById(R.id.img_goods_channel)).getDrawable()));
        assertEquals("1月3日前有效", text(poster, R.id.tv_limit_date));
        assertEquals(View.VISIBLE, visibility(poster, R.id.tv_tip1));
        assertEquals(View.VISIBLE, visibility(poster, R.id.img_qr_share));
    }

    @Test
    public void shareScreenMakesQrOnEachPosterAndSavesTheShownOne() throws Exception {
        // A link on the local server; each poster's QR code must decode back to exactly this text.
        String link = server.baseUrl() + "goods/1005";
        GoodsShareActivity activity = start(COUPON, link);
        for (View poster : posters(activity)) {
            Bitmap qr = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.img_qr_share)).getDrawable()).getBitmap();
            int w = qr.getWidth();
            int h = qr.getHeight();
            int[] pixels = new int[w * h];
            // Pixels are read row by row with stride w into the int array that the zxing luminance
            // source takes.
            qr.getPixels(pixels, 0, w, 0, 0, w, h);
            assertEquals(link, new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText());
        }

        // The first child of the first poster is taken as the shown poster content, and its
        // position is recorded to check that saving does not move it.
        View shown = ((ViewGroup) posters(activity).get(0)).getChildAt(0);
        int left = shown.getLeft();
        int top = shown.getTop();
        activity.findViewById(R.id.btn_goods_share_save).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("the shown poster stays where it was", left + "," + top, shown.getLeft() + "," + shown.getTop());
        // Saving must leave exactly one non-empty file in the image folder of external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "image").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // With a null link, every poster shows a plain grey drawable in the QR slot, and the slot
        // stays visible.
        for (View poster : posters(start(COUPON, null))) {
            Drawable qr = ((ImageView) poster.findViewById(R.id.img_qr_share)).getDrawable();
            assertEquals(0xFFCCCCCC, color(qr));
            assertEquals(View.VISIBLE, visibility(poster, R.id.img_qr_share));
        }
    }

    @Test
    public void turningThePagerMovesTheSelectedDot() throws Exception {
        GoodsShareActivity activity = start(COUPON, "http://shop/goods/1");
        // One dot per poster, and the current dot is 15 dp wide.
        LinearLayout dots = (LinearLayout) activity.findViewById(R.id.layout_goods_share_dots);
        assertEquals(5, dots.getChildCount());
        assertEquals(DensityUtil.dp2px(15.0), dots.getChildAt(0).getLayoutParams().width);

        ((ViewPager) activity.findViewById(R.id.pager_goods_share_poster)).setCurrentItem(2);
        // After the move to page 2, the old dot shrinks to 5 dp and dot 2 widens to 15 dp, and the
        // selected and plain colours swap.
        assertEquals(DensityUtil.dp2px(5.0), dots.getChildAt(0).getLayoutParams().width);
        assertEquals(DensityUtil.dp2px(15.0), dots.getChildAt(2).getLayoutParams().width);
        assertEquals(0xFFFF4A3C, color(dots.getChildAt(2).getBackground()));
        assertEquals(0xFFCCCCCC, color(dots.getChildAt(0).getBackground()));
    }

    @Test
    public void orderStatusMapsBothWays() {
        // Each display label maps to its code, and toDisplayText with false gives an empty string
        // for every code.
        String[][] pairs = {{"全部状态", "ALL"}, {"已付款", "HAS_PAID"}, {"已到账", "HAS_ARRIVE"},
                {"已结算", "HAS_ACCOUNT"}, {"已失效", "HAS_LOSE_EFFICACY"}};
        for (String[] pair : pairs) {
            assertEquals(pair[1], OrderStatusMapper.toStatusCode(pair[0]));
            assertEquals("", OrderStatusMapper.toDisplayText(pair[1], false));
        }
        // Unknown and null labels map to an empty code instead of throwing.
        assertEquals("", OrderStatusMapper.toStatusCode("其他"));
        assertEquals("", OrderStatusMapper.toStatusCode(null));
        // With true, only HAS_LOSE_EFFICACY gives "--"; other codes, known or unknown, give an
        // empty string.
        assertEquals("--", OrderStatusMapper.toDisplayText("HAS_LOSE_EFFICACY", true));
        assertEquals("", OrderStatusMapper.toDisplayText("HAS_PAID", true));
        assertEquals("", OrderStatusMapper.toDisplayText("OTHER", true));
    }
}
