/*
 * Reads the first item of the clipboard's primary clip as text, trimmed, through the application
 * context.
 */
package com.jalnerix.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jalnerix.shoppingguide.ShoppingGuideApplication;

/**
 * The keyword waiting on the clipboard, trimmed; empty when there is none.
 */
public class KeywordUtil {

    public static String getPendingKeyword() {
        ClipboardManager clipboard = (ClipboardManager) ShoppingGuideApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // No clip, no item, or an item without text all give an empty string rather than null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().trim();
    }
}
