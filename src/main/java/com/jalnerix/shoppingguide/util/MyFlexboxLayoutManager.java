/*
 * A FlexboxLayoutManager subclass built from a context alone that adds nothing to its parent's
 * layout.
 */
package com.jalnerix.shoppingguide.util;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * The app's flexbox layout for tag lists.
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }
}
