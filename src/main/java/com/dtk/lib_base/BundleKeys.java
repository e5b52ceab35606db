/*
 * One shared key, so the page that writes a bundle and the page that reads it agree.
 */
package com.dtk.lib_base;

/**
 * Keys of the values that pages hand each other in bundles.
 */
public class BundleKeys {

    public static final String KEY_BEAN = "key_bean";
}
