// Stand-in for vivo's account SDK system facts (com.vivo.utils.SystemUtils): the product name is android.os.Build.MODEL.
package com.vivo.utils;

import android.os.Build;

public final class SystemUtils {
    private SystemUtils() {
    }

    public static String getProductName() {
        return Build.MODEL;
    }
}
