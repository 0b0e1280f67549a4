package dialog;

import android.content.Context;
import android.content.res.Configuration;

import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.torviria.core.utils.TorviRiaLog;

/**
 * Switches and checks the vivo dialog widgets share: the debug switch, the cached check for the
 * special product version, where a dialog is placed, and the tap throttle.
 */
public final class ActivityAction {
    /** Debug switch of the dialog widgets' logs. */
    public static boolean enabled = TorviRiaLog.DEBUG;
    public static boolean sEnabled = TorviRiaLog.DEBUG;
    /** Whether isSpecialVersion has been read from the system property yet. */
    public static boolean specialVersionChecked;
    public static boolean isSpecialVersion;

    private ActivityAction() {
    }

    /** The app's dialog themes use no centred style, so dialogs sit at the bottom. */
    public static boolean isCenterStyle(Context context) {
        return false;
    }

    /** A landscape screen shows dialogs centred rather than at the bottom. */
    public static boolean isCenterScreen(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The app runs in no PC (desktop) mode, so the custom PC values are never used. */
    public static boolean cusValueForPc(Context context) {
        return false;
    }

    public static boolean isFastClick(long intervalMs) {
        return ClickUtils2.isFastClick(intervalMs);
    }
}
