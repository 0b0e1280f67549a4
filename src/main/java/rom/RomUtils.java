package rom;

import android.content.Context;

import app.helpers.RomVersionUtils;
import app.util2.AppUtils2;

/**
 * Checks on the vivo ROM (OriginOS/Funtouch) version the device runs. The version is the one
 * AppUtils2.getRomVersion reads (for example 13.5), 0 when it can't be read.
 */
public final class RomUtils {
    private RomUtils() {
    }

    public static float getRomVersion() {
        return AppUtils2.INSTANCE.getRomVersion();
    }

    public static boolean isRomBelow15(float romVersion) {
        return romVersion < 15.0f;
    }

    public static boolean isRom13Plus() {
        return getRomVersion() >= 13.0f;
    }

    /**
     * Whether the vivo OS reports a supported ROM version (RomVersionUtils' check).
     */
    public static boolean isVivoOsSupported(Context context) {
        return RomVersionUtils.isRomVersionSupported(context);
    }
}
