/*
 * Hides the soft keyboard for a view's window, and decides whether an editor action callback is a
 * submit.
 */
package com.jalnerix.shoppingguide.util.common;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard that a view's window shows, and tells a submit among editor actions.
 */
public class KeyboardUtil {

    public static void hideSoftInput(View view, int flags) {
        InputMethodManager input = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to the view's window; flags are passed on unchanged.
        input.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }

    /**
     * The soft keyboard's search action, or a hardware Enter going down (its going up comes with
     * the same action): one submit per press.
     */
    public static boolean isSubmit(int action, KeyEvent event) {
        // A null event comes from the soft keyboard, so only the search action counts. A key event
        // counts only for Enter going down, so one press submits once.
        return event == null ? action == EditorInfo.IME_ACTION_SEARCH
                : event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
    }
}
