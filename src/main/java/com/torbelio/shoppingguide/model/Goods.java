/*
 * A serializable goods record that Gson fills by field name, which is why the getters keep the
 * API's snake_case names; there are no setters. Prices stay as text. CollectPresenterImpl tracks
 * selection by id and finds expired goods through invalid.
 */
package com.torbelio.shoppingguide.model;

import java.io.Serializable;

/**
 * A goods of a list, as the API sends it.
 */
public class Goods implements Serializable {

    private String id;
    private String title;
    private String pic;
    private String price;
    private String original_price;
    private String quan_price;
    private int is_tmall;
    /** 1 where a collected goods has expired. */
    private int invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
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

    public int getIs_tmall() {
        return is_tmall;
    }

    public int getInvalid() {
        return invalid;
    }
}
