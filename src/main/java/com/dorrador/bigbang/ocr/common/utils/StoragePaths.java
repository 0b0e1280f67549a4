/*
 * Path of a bigbang directory at the external storage root, built once at class initialization.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.os.Environment;

public abstract class StoragePaths {
    public static final String appDir = Environment.getExternalStorageDirectory().getPath() + "/bigbang";
}
