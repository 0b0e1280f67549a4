/*
 * Wraps a SharedPreferences handle next to a static HashMap that all instances share.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.content.SharedPreferences;

import java.util.HashMap;

public final class PreferenceCache {
    public static final HashMap cache = new HashMap();

    public SharedPreferences prefs;
}
