/*
 * An EditText that shows a clear drawable at its end while it holds text. A text watcher adds or
 * removes the drawable after each change, and onTouchEvent empties the field when a touch lifts
 * over the drawable.
 */
package com.jalnerix.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app764733.R;

/**
 * An EditText with a clear mark at its end while it holds text; tapping the mark empties it.
 */
public class CleanableEditText extends EditText {

    private final Drawable clear;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getResources().getDrawable(R.drawable.icon_edit_clear);
        // The mark is a square sized to the text size in pixels, so it matches the height of the
        // text.
        int size = (int) getTextSize();
        clear.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The right slot is index 2 of getCompoundDrawables, which onTouchEvent checks to
                // know whether the mark is shown.
                setCompoundDrawables(null, null, s.length() > 0 ? clear : null, null);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is taken. The hit area runs from the mark's left edge to the right
        // padding, so a touch anywhere else goes on to normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
