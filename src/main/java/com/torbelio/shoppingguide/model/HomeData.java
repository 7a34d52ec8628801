/*
 * The answers of getHomeData (tabs and float ad) and of getHomeUserState (the nested UserState).
 * Gson fills the fields by their API names, and they have getters only. A list or ad that the
 * answer leaves out stays null.
 */
package com.torbelio.shoppingguide.model;

import java.util.List;

/**
 * The home page's data: its columns (tabs) and the float ad.
 */
public class HomeData {

    /** A column's type: its goods, or a web page. */
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_WEB = 2;

    private List<Tab> tabs;
    private FloatAd float_ad;

    public List<Tab> getTabs() {
        return tabs;
    }

    public FloatAd getFloatAd() {
        return float_ad;
    }

    public static class Tab {
        private String id;
        private String name;
        /**
         * Holds TYPE_GOODS or TYPE_WEB.
         */
        private int type;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class FloatAd {
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }

    /** The signed-in user's state that the home page shows. */
    public static class UserState {
        private int msg_unread;
        private int signed;

        public int getMsgUnread() {
            return msg_unread;
        }

        public boolean isSigned() {
            // Only 1 counts as signed; 0 or any other value reads as false.
            return signed == 1;
        }
    }
}
