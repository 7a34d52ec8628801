/*
 * Renders a one-picture share poster for a goods item: a square main image, the price with an
 * optional coupon, a channel tag, an indented title, an expiry line and a QR area. newInstance
 * packs the goods bean, picture URLs and a QR flag into the fragment arguments. initViews sizes
 * the picture, reads those arguments back, loads the first URL, applies the flag and fills the
 * texts through bindGoods. showQrCode, setTipVisible, getQrImage and showErrorQr let the host
 * change or read the QR area once the views are bound.
 */
package com.torbelio.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.page.detail.bean.GoodsShareBean;
import com.torbelio.shoppingguide.util.common.DensityUtil;
import com.torbelio.shoppingguide.util.format.DateUtil;
import com.torbelio.shoppingguide.util.format.PriceUtil;
import com.torbelio.shoppingguide.util.picload.ImageLoadUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.util.DimenUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterOneFragment extends BaseMvpFragment {

    /**
     * The layout must contain every id that the binder requires, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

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

    /**
     * Assigned only in initViews from the arguments. bindGoods reads the end time from this field
     * rather than from its parameter, so the field must be set first.
     */
    private GoodsShareBean goodsShare;

    /**
     * Replaced by the argument list in initViews, and becomes null there when the "pics" key is
     * missing.
     */
    ArrayList<String> pics = new ArrayList<>();


    /**
     * The keys "pics" and "show" must match the ones initViews reads. The bean is stored as a
     * Serializable, so it is restored as a separate object.
     */
    public static PosterOneFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> pics, boolean isQrshow) {
        Bundle args = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        args.putSerializable(BundleKeys.KEY_BEAN, goodsBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", isQrshow);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing for a null bean. Otherwise the coupon check picks one of two price layouts
     * before the tag, title and expiry line are filled.
     */
    private void bindGoods(GoodsShareBean goodsShare) {
        if (goodsShare != null) {
            boolean hasCoupon = PriceUtil.toDouble(goodsShare.getQuan_price()) > 0.0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String original = "¥" + PriceUtil.formatPrice(goodsShare.getOriginal_price());
                tvPriceOrigin.setText(original);
                // setFlags replaces every paint flag with strike-through plus anti-aliasing, so
                // any other flag already on this paint is dropped.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShare.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShare.getGoods_price_text()));
                // If formatPrice returns "5", the coupon label reads "5元券".
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(goodsShare.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon block's space in the layout. tvPriceOrigin is left
                // with whatever visibility it already has.
                layoutCoupon.setVisibility(View.INVISIBLE);
                // This branch prefixes with getGoods_price_type, while the coupon branch uses
                // getGoods_price_text.
                tvPricePre.setText(goodsShare.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShare.getPrice());
            }
            // Only an is_tmall value of exactly 1 selects the Tmall tag; every other value shows
            // the Taobao tag.
            boolean isTmall = goodsShare.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsShare.getTitle();
            // A null or empty title leaves tvGoodsName as the layout set it.
            if (!TextUtils.isEmpty(title)) {
                SpannableString indentSpan = new SpannableString(title);
                // Indents only the first line by 23 dp; every following line starts at margin 0.
                LeadingMarginSpan leading = new LeadingMarginSpan.Standard(DimenUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                indentSpan.setSpan(leading, 0, indentSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(indentSpan);
            }
            // Seconds are scaled to milliseconds, so 100 becomes 100000. If DateUtil gives 3 and
            // 15, the text reads "3月15日前有效".
            long time = this.goodsShare.getGoods_end_time() * 1000L;
            String month = DateUtil.getMonth(time) + "月";
            String day = DateUtil.getDay(time) + "日";
            String data = month + day + "前有效";
            tvLimitDate.setText(data);
        }
    }

    /**
     * An empty URL makes the image visible whatever isShow says, and keeps its current picture.
     * Otherwise visibility follows isShow and a QR bitmap for the URL replaces the image.
     */
    public void showQrCode(String url, boolean isShow) {
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = ImageLoadUtil.createQrBitmap(url);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * The tip and the QR image always share one visibility. INVISIBLE keeps their space, so the
     * poster layout does not shift.
     */
    public void setTipVisible(boolean show) {
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Hands callers the QR view itself, so they can change it directly.
     */
    public AppCompatImageView getQrImage() {
        return this.imgQrShare;
    }

    /**
     * A bare MvpPresenter; this fragment needs no presenter logic.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    protected void initViews(View view) {
        // Fixes the main picture at a 260 dp square in pixels, with the height copied from the
        // width.
        ViewGroup.LayoutParams lp1 = posterPic1.getLayoutParams();
        lp1.width = DensityUtil.dp2px(260.0);
        lp1.height = lp1.width;
        posterPic1.setLayoutParams(lp1);
        Bundle bundle = getArguments();
        // Without arguments, nothing is loaded or bound, and the tip and QR keep their layout
        // visibility.
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            pics = bundle.getStringArrayList("pics");
            // Only the first URL is shown. The radii 5, 5, 0, 0 are passed in that order.
            if (pics != null && pics.size() > 0) {
                ImageLoader.loadWithCornerRadii(pics.get(0), posterPic1, 5.0F, 5.0F, 0.0F, 0.0F);
            }
            // A missing "show" key defaults to false, which hides both the tip and the QR image.
            boolean show = bundle.getBoolean("show", false);
            setTipVisible(show);
            // Runs after goodsShare is assigned above, because bindGoods reads the end time from
            // that field.
            bindGoods(goodsShare);
        }
    }

    /**
     * Swaps in the error drawable without touching visibility. getResources needs the fragment to
     * be attached.
     */
    public void showErrorQr() {
        Drawable drawable = getResources().getDrawable(R.drawable.view_error_qr);
        imgQrShare.setImageDrawable(drawable);
    }
}
