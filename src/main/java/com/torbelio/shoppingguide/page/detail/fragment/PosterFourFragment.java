/*
 * Builds a product share poster from one goods record and a list of picture URLs, with one large
 * picture, three small ones, price and coupon details, a title, a valid-until date and a QR code
 * image. newInstance stores the goods, the picture list and a tip flag as arguments. Once the view
 * is created, initViews sizes the four pictures, reads those arguments back, loads the pictures,
 * sets tip visibility and fills the text through bindGoods. showQrCode, showErrorQr and
 * getImgQrShare let the caller fill or fetch the QR image later, so they need the views to be
 * bound first.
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
import com.dtk.lib_base.util.DimenUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFourFragment extends BaseMvpFragment {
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
     * Goods record read from the arguments in initViews, and bindGoods reads its end time from
     * here.
     */
    private GoodsShareBean goodsShare;
    /**
     * Replaced by the list from the arguments in initViews, so it may become null when that key
     * holds no list.
     */
    private ArrayList<String> pics = new ArrayList<>();

    public PosterFourFragment() {
    }

    /**
     * The argument keys written here must match the ones initViews reads: BundleKeys.KEY_BEAN, "pics"
     * and "show".
     */
    public static PosterFourFragment newInstance(GoodsShareBean bean, ArrayList<String> pics, boolean showTip) {
        Bundle args = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        args.putSerializable(BundleKeys.KEY_BEAN, bean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", showTip);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills price, coupon, channel tag, title and expiry date, and does nothing when goods is
     * null.
     */
    private void bindGoods(GoodsShareBean goods) {
        // 商品数据
        if (goods != null) {
            // A coupon price that parses above zero selects the coupon layout with the
            // struck-through original price, and anything else takes the plain-price branch.
            boolean hasCoupon = PriceUtil.toDouble(goods.getQuan_price()) > 0.0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);

                String priceOrigin = "¥" + PriceUtil.formatPrice(goods.getOriginal_price());
                tvPriceOrigin.setText(priceOrigin);
                // setFlags replaces every paint flag, so anti-aliasing is added back alongside the
                // strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(goods.getPrice());

                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goods.getGoods_price_text()));

                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(goods.getQuan_price())));
            } else {
                // INVISIBLE rather than GONE keeps the coupon block's space, so the layout around
                // it does not shift.
                layoutCoupon.setVisibility(View.INVISIBLE);

                // This branch builds the prefix from getGoods_price_type, while the coupon branch
                // uses getGoods_price_text, and it leaves tvPriceOrigin as the layout set it.
                tvPricePre.setText(goods.getGoods_price_type() + "¥");

                tvPrice.setText(goods.getPrice());
            }

            // 来源
            boolean isTmall = (goods.getIs_tmall() == 1);
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            // 标题
            String title = goods.getTitle();
            if(!TextUtils.isEmpty(title)){
                SpannableString spannableString=new SpannableString(title);
                // Indents only the first line of the title by 23 dp, and later lines start at the
                // left edge.
                LeadingMarginSpan.Standard span=new LeadingMarginSpan.Standard(DimenUtil.dp2px(tvGoodsName.getContext(), 23),0);
                spannableString.setSpan(span,0,spannableString.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // 领券日期
            long ms = goodsShare.getGoods_end_time() * 1000L;
            String date = DateUtil.getMonth(ms) + "月" + DateUtil.getDay(ms) + "日前有效";
            tvLimitDate.setText(date);
        }
    }

    /**
     * An empty code leaves the current image and makes it visible whatever showTip says. Otherwise
     * showTip decides visibility and a QR bitmap is drawn from the text.
     */
    public void showQrCode(String qr, boolean showTip) {
        if (TextUtils.isEmpty(qr)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(showTip ? View.VISIBLE : View.INVISIBLE);

            Bitmap bitmap = ImageLoadUtil.createQrBitmap(qr);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * The tip text and the QR image always share one visibility.
     */
    public void setTipVisible(boolean isVisible) {
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // Uses the base presenter, since the poster issues no requests of its own.
        return new MvpPresenter<>();
    }

    @Override
    protected void initViews(View parentView) {
        ViewGroup.LayoutParams params1 = posterPic1.getLayoutParams();
        // Integer pixel maths. If dp2px(260) gives 780 and dp2px(20) gives 60, the main picture
        // is 720 square.
        params1.width=DensityUtil.dp2px(260.0)-DensityUtil.dp2px(20.0);
        params1.height=params1.width;
        posterPic1.setLayoutParams(params1);

        ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
        // The division happens before the subtraction, so if dp2px(260) gives 780 and dp2px(20)
        // gives 60, each small picture is 780/3 - 60 = 200 square. The next two pictures use the
        // same formula.
        params2.width=DensityUtil.dp2px(260.0)/3-DensityUtil.dp2px(20.0);
        params2.height=params2.width;
        posterPic2.setLayoutParams(params2);

        ViewGroup.LayoutParams params3 = posterPic3.getLayoutParams();
        params3.width=DensityUtil.dp2px(260.0)/3-DensityUtil.dp2px(20.0);
        params3.height=params3.width;
        posterPic3.setLayoutParams(params3);

        ViewGroup.LayoutParams params4 = posterPic4.getLayoutParams();
        params4.width=DensityUtil.dp2px(260.0)/3-DensityUtil.dp2px(20.0);
        params4.height=params4.width;
        posterPic4.setLayoutParams(params4);

        // Without arguments, no picture, tip or goods data is shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            pics = bundle.getStringArrayList("pics");
            // Pictures load only when the list has at least four entries, so a list of three loads
            // none at all.
            if (pics != null && pics.size()>3) {
                ImageLoader.load(pics.get(0), posterPic1, 5.0F);
                ImageLoader.load(pics.get(1), posterPic2, 5.0F);
                ImageLoader.load(pics.get(2), posterPic3, 5.0F);
                ImageLoader.load(pics.get(3), posterPic4, 5.0F);
            }
            // A missing "show" key hides the tip and the QR image.
            boolean showTip = bundle.getBoolean("show", false);
            setTipVisible(showTip);
            bindGoods(goodsShare);
        }
    }

    public void showErrorQr() {
        // Swaps in a bundled error image and leaves visibility as it was.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Exposes the QR view so the caller can read or change it directly. It is null before binding
     * and after unbinding.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

}
