/*
 * Holds the single intent extra key, KEY_BEAN, under which pages pass their bean.
 */
package com.dtk.lib_base;

/**
 * Keys of the values handed between pages.
 */
public class BundleKeys {

    public static final String KEY_BEAN = "key_bean";
}
