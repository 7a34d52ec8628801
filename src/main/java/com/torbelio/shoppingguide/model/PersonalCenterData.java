/*
 * Public fields filled by Gson from getPersonalCenter. Amounts and points stay as text. tk_tools,
 * activities and tools are three grids that share the Item shape, and any list, or the links map,
 * is null when the answer leaves it out.
 */
package com.torbelio.shoppingguide.model;

import java.util.List;
import java.util.Map;

/**
 * The signed-in user's personal center, as the API sends it. sign_state 1 is signed in today;
 * links maps each row (order, footprint, goods_state, point_rules, withdraw, store, act) to its link.
 */
public class PersonalCenterData {

    public String name;
    public String logo;
    public String point;
    public String estimate_this_month;
    public String estimate_last_month;
    public int sign_state;
    public String sign_text;
    public String act_pic;
    public Map<String, String> links;
    public List<Item> tk_tools;
    public List<Item> activities;
    public List<Item> tools;

    /** A grid item: its title, picture and link. */
    public static class Item {
        public String title;
        public String pic;
        public String url;
    }
}
