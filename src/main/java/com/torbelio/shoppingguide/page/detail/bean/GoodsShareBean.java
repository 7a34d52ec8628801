/*
 * A read-only serializable record that GoodsShareActivity receives under BundleKeys.KEY_BEAN and
 * hands unchanged to all five poster fragments. Gson fills it by field name, which is why the
 * getters keep the snake_case names. Prices and the price type stay as text, and is_tmall is an
 * int flag.
 */
package com.torbelio.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * The goods that the share posters show, as the API sends it (prices as text, the end time in
 * seconds).
 */
public class GoodsShareBean implements Serializable {

    private String title;
    private String price;
    private String original_price;
    private String quan_price;
    private String goods_price_text;
    private String goods_price_type;
    private int is_tmall;
    private long goods_end_time;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }
}
