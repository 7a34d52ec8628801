/*
 * Gson fills these public fields directly, with no accessors. getNineIndex fills navigation and
 * tabs. getNineGoods returns a GoodsPage, whose total covers the whole list while its list holds
 * only the requested page.
 */
package com.torbelio.shoppingguide.model;

import java.util.List;

/**
 * The 9.9 page as the API sends it: the navigation entries and the tabs; and a page of goods.
 */
public class NineData {

    public List<Navigation> navigation;
    public List<Tab> tabs;

    /** An entry that opens a gathered goods list. */
    public static class Navigation {
        public String title;
        public String pic;
        public String tag;
    }

    public static class Tab {
        public String id;
        public String name;
    }

    /** One page of a goods list, and how many goods the whole list has. */
    public static class GoodsPage {
        public int total;
        public List<Goods> list;
    }
}
