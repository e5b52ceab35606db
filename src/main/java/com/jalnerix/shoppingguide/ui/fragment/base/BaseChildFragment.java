/*
 * Stores the attaching activity in two static fields shared by all child fragments, so the
 * fragment attached last sets them for all of them. Inside this class and its subclasses, these
 * statics hide BaseFragment's instance fields of the same names.
 */
package com.jalnerix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;

/**
 * Base of IndexActivity's tabs, shown and hidden by it. Their static handlers read the host
 * activity, so it is kept in static fields, under both names they use.
 */
public abstract class BaseChildFragment extends BaseFragment {

    protected static Activity activity;
    protected static Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = hostActivity = getActivity();
    }
}
