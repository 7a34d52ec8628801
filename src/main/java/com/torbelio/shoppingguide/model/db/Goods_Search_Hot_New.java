/*
 * Filled from the getHotSearchList answers. Callers can also set the name, while assign is
 * read-only and defaults to 0, which is not recommended.
 */
package com.torbelio.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A hot search word; assign 1 marks the word that the search boxes recommend.
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssign() {
        return assign;
    }
}
