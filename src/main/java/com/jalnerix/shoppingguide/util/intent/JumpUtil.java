/*
 * Starts SearchActivity with the caller's source, route and hot word name as string extras under
 * the public keys.
 */
package com.jalnerix.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.jalnerix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalnerix.shoppingguide.page.search.SearchActivity;

/**
 * Opens the app's screens with what they need in their intents.
 */
public class JumpUtil {

    public static final String EXTRA_SEARCH_FROM = "intent_search_from";
    public static final String EXTRA_ROUTE = "intent_route";
    public static final String EXTRA_HOT_WORD = "intent_hot_word";

    /** Opens search, offering the hot word (which may be missing). */
    public static void jumpToSearch(Activity activity, String from, String route, Goods_Search_Hot_New hotWord) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_FROM, from);
        intent.putExtra(EXTRA_ROUTE, route);
        // A missing hot word stores the key with a null value, so the screen reads null for it.
        intent.putExtra(EXTRA_HOT_WORD, hotWord == null ? null : hotWord.getName());
        activity.startActivity(intent);
    }
}
