/*
 * Both builders start from the common fields and copy the caller's entries over them. A caller's
 * value wins on a shared key; a null value neither adds a field nor removes a common one.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Completes a request's fields with the ones every request of the app carries. Fields whose value
 * is null are left out, as a request cannot carry them.
 */
public class ParamsBuilder {

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        Map<String, String> result = commonParams(context);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    public static Map<String, Object> buildObjectParams(Map<String, Object> params, Context context) {
        // The common strings are copied into an Object map, so form bodies can carry other values
        // beside them.
        Map<String, Object> result = new HashMap<String, Object>(commonParams(context));
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * The app id is the number that ends the package name; the platform is always android.
     */
    private static Map<String, String> commonParams(Context context) {
        Map<String, String> common = new HashMap<>();
        // The greedy pattern removes everything up to the last non-digit: "a.b.app42" leaves "42",
        // and a name ending in a letter leaves an empty id.
        common.put("appid", context.getPackageName().replaceAll("^.*\\D", ""));
        common.put("platform", "android");
        return common;
    }
}
