package com.dtk.lib_net.param;

import android.content.Context;

import com.dtk.lib_net.params.ParamsBuilder;

import java.util.Map;

/**
 * The older name of ParamsBuilder.buildParams.
 */
public class RequestParamsBuilder {

    public static Map<String, String> build(Map<String, String> params, Context context) {
        return ParamsBuilder.buildParams(params, context);
    }
}
