/*
 * Stand-in for the item click listener of the banner library (com.bigkoo.convenientbanner), which
 * no registry here serves.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
