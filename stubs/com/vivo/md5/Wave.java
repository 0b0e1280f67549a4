// Stand-in for vivo's request-signing library (com.vivo.md5.Wave), which no registry serves. Its signing key and
// algorithm are vivo's own and not available, so no signature is made: both answer an empty string.
package com.vivo.md5;

import android.content.Context;

import java.util.List;

public final class Wave {
    private Wave() {
    }

    public static String getM2(Context context, String url) {
        return "";
    }

    public static String getM2ForPost(Context context, List<?> params) {
        return "";
    }
}
