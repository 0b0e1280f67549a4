package app.common.nav;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import app.session.ActivityStack;
import shared.display.util.DialogHelper;

/**
 * Closes screens by class through the app's activity stack, and the confirm dialogs and retake
 * state the result screens use.
 */
public final class ActivityNavigator {

    /** Start of the current retake visit and the photo type it started with, for reports. */
    public static long retakeStartTime;
    public static int retakePhotoType;

    private ActivityNavigator() {
    }

    /** Finishes every open instance of the given activity class. */
    public static void finishActivity(Class<?> cls) {
        ActivityStack.getInstance().finishActivitiesOf(cls);
    }

    public static boolean isValidIndex(int index, List<?> list) {
        return list != null && index >= 0 && index < list.size();
    }

    public static AlertDialog createConfirmDialog(Context context, String message, String cancelText, String confirmText,
                                                  DialogHelper.OnClickListener cancelListener,
                                                  DialogHelper.OnClickListener confirmListener) {
        return DialogHelper.createConfirmDialog(context, message, cancelText, confirmText, cancelListener, confirmListener);
    }

    /** As createConfirmDialog, with actionType styling the confirm button (3: danger). */
    public static AlertDialog createStyledConfirmDialog(Context context, String message, String cancelText, String confirmText,
                                                        int actionType, DialogHelper.OnClickListener cancelListener,
                                                        DialogHelper.OnClickListener confirmListener) {
        return DialogHelper.createConfirmDialog(context, message, cancelText, confirmText, actionType, cancelListener, confirmListener);
    }
}
