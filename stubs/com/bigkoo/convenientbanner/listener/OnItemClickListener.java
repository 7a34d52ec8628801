/*
 * Stand-in for the click listener of the com.bigkoo.convenientbanner banner library, which no
 * registry here serves: told the position of the clicked banner item.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
