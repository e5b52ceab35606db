/*
 * A plain ImageView subclass; the two-argument constructor lets layouts inflate it from XML
 * attributes.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view that ImageUtil loads pictures from the network into.
 */
public class SuperDraweeView extends ImageView {

    public SuperDraweeView(Context context) {
        super(context);
    }

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
