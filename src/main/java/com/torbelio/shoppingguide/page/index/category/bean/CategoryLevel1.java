/*
 * Holds a first-level category and its second-level entries as read-only data, with getters and no
 * setters. Both classes are Serializable, so a whole category, children included, can be stored in
 * a fragment's arguments by the category pager adapter. Children may be null, which the grid there
 * treats as empty.
 */
package com.torbelio.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A first-level category: its name, its picture (may be empty) and its second-level categories.
 */
public class CategoryLevel1 implements Serializable {

    private String name;
    private String image;
    private List<CategoryLevel2> children;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getChildren() {
        return children;
    }

    /**
     * A second-level category: its name and picture.
     */
    public static class CategoryLevel2 implements Serializable {

        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
