// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodecommon.RuleUtil): log tags and the checks on module ids,
// file sizes and file uris the SDK applies.
package com.vivo.vcodecommon;

import android.text.TextUtils;

public final class RuleUtil {
    /** Largest file the SDK takes for one file event: 10 MB. */
    public static final long MAX_FILE_SIZE = 10L * 1024 * 1024;

    private RuleUtil() {
    }

    public static String genTag(String name) {
        return "VCode." + name;
    }

    public static String genTag(Class<?> clazz) {
        return genTag(clazz.getSimpleName());
    }

    public static boolean isLegalModuleId(String moduleId) {
        return !TextUtils.isEmpty(moduleId) && moduleId.length() <= 64;
    }

    public static boolean isLegalFileSize(long size) {
        return size > 0 && size <= MAX_FILE_SIZE;
    }

    public static boolean isLegalFileUri(String uri) {
        return !TextUtils.isEmpty(uri) && (uri.startsWith("http://") || uri.startsWith("https://"));
    }
}
