/*
 * Builds five poster fragments for one goods and shows them in a ViewPager, with a row holding one
 * dot per poster. The pager creates the poster views later, so a fragment lifecycle callback
 * applies the QR code each time a poster's view is created. It shows the error QR when the link is
 * null or empty. A click on save renders the first child of the current poster to a bitmap and
 * writes it through ViewToPngUtil.
 */
package com.torbelio.shoppingguide.page.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1211735.R;
import com.dtk.lib_base.BundleKeys;
import com.torbelio.shoppingguide.page.detail.bean.GoodsShareBean;
import com.torbelio.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.torbelio.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.torbelio.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.torbelio.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.torbelio.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.torbelio.shoppingguide.page.detail.util.DetailPagerIndicator;
import com.torbelio.shoppingguide.page.detail.util.ViewToPngUtil;
import com.torbelio.shoppingguide.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The share posters of a goods: the goods (BundleKeys.KEY_BEAN), its picture URLs (EXTRA_PICS) and
 * its share link (EXTRA_LINK) come in the intent. The five posters show in a pager with dots under
 * it, each with the link's QR code (the error QR without a link); the save button writes the shown
 * poster as an image.
 */
public class GoodsShareActivity extends BaseActivity {

    /**
     * EXTRA_PICS is read as a string array list and EXTRA_LINK as a string.
     */
    public static final String EXTRA_PICS = "pics";
    public static final String EXTRA_LINK = "link";

    /**
     * The order of this list is the order of the pages and of the dots.
     */
    private final List<Fragment> posters = new ArrayList<>();
    private ViewPager pager;
    private String link;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_share;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The same goods and picture list go to all five posters; the goods extra is cast, so it
        // must be a GoodsShareBean.
        GoodsShareBean goods = (GoodsShareBean) intent.getSerializableExtra(BundleKeys.KEY_BEAN);
        ArrayList<String> pics = intent.getStringArrayListExtra(EXTRA_PICS);
        link = intent.getStringExtra(EXTRA_LINK);
        posters.addAll(Arrays.asList(PosterOneFragment.newInstance(goods, pics, true),
                PosterTwoFragment.newInstance(goods, pics, true), PosterThreeFragment.newInstance(goods, pics, true),
                PosterFourFragment.newInstance(goods, pics, true), PosterFiveFragment.newInstance(goods, pics, true)));
        // This is registered before the adapter is set, so every poster view gets its QR. It is
        // non-recursive, so only fragments of this manager trigger it, and it runs again whenever
        // a poster's view is recreated.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                showQr(f);
            }
        }, false);

        LinearLayout dotBar = (LinearLayout) findViewById(R.id.layout_goods_share_dots);
        List<View> dots = new ArrayList<>();
        for (int i = 0; i < posters.size(); i++) {
            View dot = new View(this);
            dotBar.addView(dot);
            dots.add(dot);
        }
        DetailPagerIndicator indicator = new DetailPagerIndicator(dots);
        // The pager reports only later page changes to its listener, so the first dot is marked
        // here by hand.
        indicator.onPageSelected(0);

        pager = (ViewPager) findViewById(R.id.pager_goods_share_poster);
        // With five posters the limit is 4, which keeps the view of every poster alive, so none is
        // rebuilt while swiping.
        pager.setOffscreenPageLimit(posters.size() - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances; the pager asks only for the positions whose
                // fragment its manager does not already hold.
                return posters.get(position);
            }

            @Override
            public int getCount() {
                return posters.size();
            }
        });
        pager.addOnPageChangeListener(indicator);
        findViewById(R.id.btn_goods_share_save).setOnClickListener(this);
    }

    /**
     * Finds the poster's class, then shows either the error QR or the link QR; a fragment of any
     * other class is left alone.
     */
    private void showQr(Fragment f) {
        boolean noLink = TextUtils.isEmpty(link);
        if (f instanceof PosterOneFragment) {
            if (noLink) ((PosterOneFragment) f).showErrorQr(); else ((PosterOneFragment) f).showQrCode(link, true);
        } else if (f instanceof PosterTwoFragment) {
            if (noLink) ((PosterTwoFragment) f).showErrorQr(); else ((PosterTwoFragment) f).showQrCode(link, true);
        } else if (f instanceof PosterThreeFragment) {
            if (noLink) ((PosterThreeFragment) f).showErrorQr(); else ((PosterThreeFragment) f).showQrCode(link, true);
        } else if (f instanceof PosterFourFragment) {
            if (noLink) ((PosterFourFragment) f).showErrorQr(); else ((PosterFourFragment) f).showQrCode(link, true);
        } else if (f instanceof PosterFiveFragment) {
            if (noLink) ((PosterFiveFragment) f).showErrorQr(); else ((PosterFiveFragment) f).showQrCode(link, true);
        }
    }

    /** Saves the shown poster: the card inside the poster's scroll view. */
    @Override
    public void onClick(View v) {
        // The root of the current poster must be a ViewGroup whose first child is the card.
        View poster = ((ViewGroup) posters.get(pager.getCurrentItem()).getView()).getChildAt(0);
        Bitmap bitmap = ViewToPngUtil.convertViewToBitmap(poster);
        poster.requestLayout(); // drawn at 0,0: back where its layout puts it
        // Quality 100 and a name stamped with the time, so that each save writes a new file.
        ViewToPngUtil.saveBitmap(this, bitmap, 100, "share_poster_" + System.currentTimeMillis() + ".webp");
    }
}
