/*
 * Starts the system wireless settings screen from the given activity, with no result expected.
 */
package com.jalnerix.shoppingguide.util.network;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's network settings from the error layout's link.
 */
public class NetworkSettingsUtil {

    public static void openNetworkSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
