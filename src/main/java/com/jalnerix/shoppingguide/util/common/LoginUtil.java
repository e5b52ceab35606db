/*
 * Keeps a sign-in token in a private shared preferences file; being signed in means a token is
 * stored.
 */
package com.jalnerix.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, kept on the device; the token is the user's name at the sign-in stand-in.
 */
public class LoginUtil {

    private static SharedPreferences prefs(Context context) {
        // Going through the application context gives every caller the same file.
        return context.getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return getToken(context) != null;
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static void login(Context context, String token) {
        // apply writes in the background, while reads right after see the new value from memory.
        prefs(context).edit().putString("token", token).apply();
    }

    public static void logout(Context context) {
        prefs(context).edit().remove("token").apply();
    }
}
