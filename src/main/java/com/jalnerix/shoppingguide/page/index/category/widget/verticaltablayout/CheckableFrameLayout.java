/*
 * Abstract FrameLayout declaring Checkable, so subclasses must supply setChecked, isChecked and
 * toggle; only a Context constructor exists.
 */
package com.jalnerix.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableFrameLayout extends FrameLayout  implements Checkable {
    public CheckableFrameLayout(Context context) {
        super(context);
    }
}
