/*
 * Builds a share poster for one goods item: two square product pictures, a price and coupon block,
 * a channel tag, the title, an end date and a QR code with its tip text. newInstance packs the
 * goods bean, the picture URLs and a QR-visibility flag into the fragment's arguments. initViews
 * sizes the pictures, reads those arguments back, loads the first two URLs, sets QR visibility and
 * calls bindGoods to fill the text views. showQrCode, setQrVisibility, showErrorQr and
 * getImgQrShare let a caller change the QR area once the views are bound.
 */
package com.torbelio.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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

public class PosterTwoFragment extends BaseMvpFragment {


    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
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
    /**
     * Filled from the arguments in initViews. bindGoods reads its end time directly, not through
     * its parameter, so it must be set before bindGoods runs.
     */
    private GoodsShareBean goodsBean;
    /**
     * Replaced by the argument list in initViews, and becomes null if the "pics" key is missing.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys written here ("pics", "show" and BundleKeys.KEY_BEAN) are the ones initViews reads
     * back, so they must stay in step. isVisible becomes the initial visibility of the QR code and
     * its tip.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean shareBean, ArrayList<String> pics, boolean isVisible) {
        Bundle args = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        args.putSerializable(BundleKeys.KEY_BEAN, shareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show",isVisible);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold every id bound by the fragment's ViewBinder, or binding fails.
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    @Override
    protected void initViews(View view) {

        // Makes the first picture square: the width is set to 260dp in pixels and the height is
        // copied from it.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);


        // Same square sizing for the second picture, so both pictures match.
        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        layoutParams2.width = DensityUtil.dp2px(260.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);


        // With no arguments nothing is loaded or bound, and every view keeps its layout defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Both pictures load only when there are at least two URLs. With zero or one URL
            // neither is loaded, and extra URLs beyond the second are ignored.
            if (picUrls != null && picUrls.size()>1){
                ImageLoader.load(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.load(picUrls.get(1), posterPic2, 5.0F);
            }
            // getBoolean returns false for a missing key, so a fragment built without "show"
            // starts with the QR code and tip invisible.
            setQrVisibility(bundle.getBoolean("show"));
            // Runs after goodsBean is assigned above, because bindGoods reads that field for the
            // end time.
            bindGoods(goodsBean);
        }
    }

    /**
     * Fills the price, coupon, channel, title and date views from data, and does nothing when data
     * is null.
     */
    private void bindGoods(GoodsShareBean data) {
        if (data != null) {
            //是否有优惠券
            boolean hasCoupon = PriceUtil.toDouble(data.getQuan_price()) > 0;
            if (hasCoupon) {
                //有优惠券
                layoutCoupon.setVisibility(View.VISIBLE);
                // Shows the original price struck through next to the current price. The
                // strike-through comes from the paint flags set just below.
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "" + PriceUtil.formatPrice(data.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                //中划线设置
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                //现价
                tvPrice.setText(data.getPrice());
                //券后价设置
                tvPricePre.setText(String.format(Locale.CHINESE, "", data.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "", PriceUtil.formatPrice(data.getQuan_price())));
            } else {
                //无优惠券
                layoutCoupon.setVisibility(View.INVISIBLE);
                // Concatenating with an empty string turns the price-type value into text whatever
                // its type.
                tvPricePre.setText(data.getGoods_price_type() + "");
                tvPrice.setText(data.getPrice());
            }
            //是否天猫商品
            boolean isTmall = data.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String goodsName = data.getTitle();
            // An empty or null title leaves the text view as it was.
            if (!TextUtils.isEmpty(goodsName)) {
                //让商品标题前面空两格
                SpannableString spannableString = new SpannableString(goodsName);
                // LeadingMarginSpan.Standard(first, rest) indents only the first line by 23dp, and
                // wrapped lines start at 0. The span covers the whole string so that indent
                // applies to the title's first line.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DimenUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(span, 0, spannableString.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // The end time is multiplied by 1000 to give milliseconds, for example 1000 becomes
            // 1,000,000. The long literal keeps the product in long arithmetic.
            long time = goodsBean.getGoods_end_time() * 1000L;
            String date = DateUtil.getMonth(time) + "" + DateUtil.getDay(time) + "";
            tvLimitDate.setText(date);
        }
    }


    /**
     * With an empty URL, the view is made visible but its image is not replaced, so any earlier
     * image stays. Otherwise a QR bitmap is generated from url and its visibility follows isShare.
     */
    public void showQrCode(String url, boolean isShare) {
        if (TextUtils.isEmpty(url)) {
            // 异常二维码
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isShare ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap  =  ImageLoadUtil.createQrBitmap(url);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * The QR image and the tip text always share one visibility. INVISIBLE keeps their space in
     * the layout when hidden.
     */
    public void setQrVisibility(boolean isShow) {
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns the bound view, which is null before binding and after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

    /**
     * Only swaps the image to the error drawable; visibility is left as it was.
     */
    public void showErrorQr() {
        Drawable drawable = getResources().getDrawable(R.drawable.view_error_qr);
        imgQrShare.setImageDrawable(drawable);
    }

}
