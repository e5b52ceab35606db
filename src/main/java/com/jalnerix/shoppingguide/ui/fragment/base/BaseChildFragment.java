package com.jalnerix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;

/**
 * Base of IndexActivity's tabs, shown and hidden by it. Their static handlers read the host
 * activity, so it is kept in a static field.
 */
public abstract class BaseChildFragment extends BaseFragment {

    protected static Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }
}
