/*
 * Draws one tab as a centred 14sp title that fills the item, and paints the background and title
 * colour from its checked flag.
 */
package com.torbelio.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;

/**
 * A tab of VerticalTabLayout: its title; the checked tab is white with the title in the main colour.
 */
public class VerticalTabView extends VerticalTabCheckableItem {

    private final TextView title;
    private boolean checked;

    public VerticalTabView(Context context, String text) {
        super(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(14);
        title.setText(text);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Paints the unchecked colours at once; it comes after the title is made because
        // setChecked also sets the title's colour.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(getResources().getColor(checked ? R.color.color_white : R.color.color_background));
        title.setTextColor(getResources().getColor(checked ? R.color.color_primary : R.color.color_black));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the colours follow the flag.
        setChecked(!checked);
    }
}
