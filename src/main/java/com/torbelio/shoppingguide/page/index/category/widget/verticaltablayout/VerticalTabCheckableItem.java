/*
 * Abstract FrameLayout base for vertical tab items; it implements none of Checkable's methods, so
 * concrete subclasses must supply them.
 */
package com.torbelio.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class VerticalTabCheckableItem extends FrameLayout implements Checkable {

    public VerticalTabCheckableItem(Context context) {
        super(context);
    }
}
