/*
 * Builds a product share poster with one large picture, four small pictures, price, coupon,
 * platform tag, title, end date and QR code. newInstance packs the bean, picture URLs and tip flag
 * into the arguments. initViews sizes the pictures, reads the arguments back, loads the pictures
 * and sets tip visibility before bindGoodsInfo fills the text. The public methods change the QR
 * view after binding. setTipVisible and showQrCode both set the QR view's visibility, so whichever
 * runs last decides it.
 */
package com.torbelio.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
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

/**
 * 分享详情-分享海报5
 */
public class PosterFiveFragment extends BaseMvpFragment {
    /**
     * The views are filled by the view binder and are null before bind and after unbind, so
     * nothing here may be touched outside that window.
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
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;
    /**
     * Set from the arguments in initViews; bindGoodsInfo reads this field for the end date.
     */
    private GoodsShareBean goodsBean;
    /**
     * The empty list is replaced by the list from the arguments, which may be null.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * Keys written here ("pics", "show", KEY_BEAN) must match the ones initViews reads back, and
     * the bean must stay Serializable.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picUrls, boolean showTip) {
        Bundle args = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable(BundleKeys.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", showTip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    /**
     * Returns the bound QR view, or null when called outside the bound window.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

    @Override
    protected void initViews(View view) {
        // The main picture is made square at 260dp.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        layoutParams = posterPic2.getLayoutParams();
        // Each small picture is a square of half the main width less 20dp. For example, if
        // dp2px(260) is 520 and dp2px(20) is 40, the side is 520 / 2 − 40 = 220 px; the integer
        // division drops any odd pixel.
        layoutParams.width = DensityUtil.dp2px(260) / 2 - DensityUtil.dp2px(10*2);
        layoutParams.height = layoutParams.width;
        posterPic2.setLayoutParams(layoutParams);

        layoutParams = posterPic3.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260) / 2 - DensityUtil.dp2px(10*2);
        layoutParams.height = layoutParams.width;
        posterPic3.setLayoutParams(layoutParams);

        layoutParams = posterPic4.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260) / 2 - DensityUtil.dp2px(10*2);
        layoutParams.height = layoutParams.width;
        posterPic4.setLayoutParams(layoutParams);

        layoutParams = posterPic5.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260) / 2 - DensityUtil.dp2px(10*2);
        layoutParams.height = layoutParams.width;
        posterPic5.setLayoutParams(layoutParams);

        // Without arguments, no picture is loaded and no text is bound, and the tip and QR views
        // keep the visibility set in the layout.
        Bundle bundle = getArguments();
        if (null != bundle) {
            this.goodsBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            this.picUrls = bundle.getStringArrayList("pics");
            // Pictures load only when there are at least five URLs. With four or fewer, all five
            // pictures stay empty, and any URLs past the fifth are ignored.
            if (null != picUrls&&picUrls.size()>4) {
                ImageLoader.load(picUrls.get(0), posterPic1, 5f);
                ImageLoader.load(picUrls.get(1), posterPic2, 5f);
                ImageLoader.load(picUrls.get(2), posterPic3, 5f);
                ImageLoader.load(picUrls.get(3), posterPic4, 5f);
                ImageLoader.load(picUrls.get(4), posterPic5, 5f);
            }
            // If the flag is absent it defaults to false, which hides both the tip and the QR
            // view.
            setTipVisible(bundle.getBoolean("show", false));
            bindGoodsInfo(this.goodsBean);
        }
    }

    /**
     * A null bean leaves every view as the layout set it.
     */
    private void bindGoodsInfo(GoodsShareBean goodsData) {
        if (null != goodsData) {
            boolean isHaveCoupon = PriceUtil.toDouble(goodsData.getQuan_price()) > 0;
            if (isHaveCoupon) {//有优惠券
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPriceDesc = "¥" + PriceUtil.formatPrice(goodsData.getOriginal_price());
                tvPriceOrigin.setText(originPriceDesc);
                // setFlags replaces all of the paint's flags with strike-through and anti-alias,
                // rather than adding to the existing ones.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(goodsData.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsData.getGoods_price_text()));

                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(goodsData.getQuan_price())));
                // This date text is always replaced further down.
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", goodsData.getGoods_end_time() + ""));
            } else {//没有有优惠券
                // INVISIBLE keeps the coupon block's space in the layout. The original-price view
                // keeps its layout visibility, and the price prefix comes from getGoods_price_type
                // instead of getGoods_price_text.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsData.getGoods_price_type() + "¥");
                tvPrice.setText(goodsData.getPrice());
            }

            // Only the value 1 selects the Tmall tag; any other value shows the Taobao tag.
            boolean isTmall = goodsData.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String goodsName = goodsData.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString spannableString = new SpannableString(goodsName);
                // Only the first line is indented, by 23dp; the later lines have no margin. An
                // empty or null title leaves the layout's text in place.
                LeadingMarginSpan marginSpan = new LeadingMarginSpan.Standard(DimenUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(marginSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // This runs for both branches and replaces any date text set above. It reads the field
            // goodsBean, which initViews set to the same object passed in. The end time is in
            // seconds, and the L suffix keeps the multiply in long: 1,700,000,000 s becomes
            // 1,700,000,000,000 ms without int overflow.
            long endTime = goodsBean.getGoods_end_time() * 1000L;
            // For a month of 3 and a day of 15, this builds "3月15日前有效".
            String limitDateEndTime = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(limitDateEndTime);

        }
    }

    /**
     * For a null or empty url, the QR view is made visible with no new bitmap, whatever isNeedShow
     * says.
     */
    public void showQrCode(String url, boolean isNeedShow) {
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
            return;
        }
        imgQrShare.setVisibility(isNeedShow ? View.VISIBLE : View.INVISIBLE);
        // A new bitmap is built from the url on every call.
        Bitmap qrBitmap = ImageLoadUtil.createQrBitmap(url);
        imgQrShare.setImageBitmap(qrBitmap);
    }

    /**
     * The tip and the QR view are shown or hidden together.
     */
    public void setTipVisible(boolean isVisible) {
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only the image changes, not the visibility. getResources needs the fragment to be attached,
     * so this must not be called after it detaches.
     */
    public void showErrorQr() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }
}
