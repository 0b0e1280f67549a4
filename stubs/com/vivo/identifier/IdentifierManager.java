// Stand-in for vivo's device-identifier service (com.vivo.identifier.IdentifierManager), present only on vivo ROMs:
// not supported here, so no OAID.
package com.vivo.identifier;

import android.content.Context;

public final class IdentifierManager {
    private IdentifierManager() {
    }

    public static boolean isSupported(Context context) {
        return false;
    }

    public static String getOAID(Context context) {
        return null;
    }
}
