package shared.display.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.google.android.material.tabs.TabLayout;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import app.imageloader.ImageLoader;

import java.util.List;

import app.file.api.FilePaths;
import app.tasks.DialogUtils;
import app.util2.AppUtils;

/**
 * Dialog and display helpers shared by the file screens, plus the static visit state (crop and
 * retake start times and counts) that a screen keeps across its own recreation for its reports.
 */
public final class DialogHelper {

    /** A dialog button's click, with the dialog it belongs to (already dismissed). */
    public interface OnClickListener {
        void onClick(View view, Dialog dialog);
    }

    public static long cropStartTime;
    public static long lastRetakeTime;
    public static int lastRetakeCount;
    public static long retakeStartTime;
    public static int retakeCount;

    /** The screen that last opened a shared dialog, and its context; cleared when it leaves. */
    public static Object dialogOwner;
    public static Context dialogContext;

    private DialogHelper() {
    }

    public static int dp2px(float dp) {
        return AppUtils.dp2px(dp);
    }

    public static int dp(float dp) {
        return AppUtils.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return AppUtils.dpToPx(dp);
    }

    public static boolean isAppInstalled(String packageName) {
        return AppUtils2.isAppInstalled(packageName);
    }

    public static String getSdcardRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void copyToClipboard(Context context, String text, String toastMessage) {
        AppUtils.copyToClipboard(context, text, toastMessage);
    }

    /** The element at index, or defaultValue when the list is null or index is out of range. */
    public static <T> T getOrDefault(int index, List<T> list, T defaultValue) {
        if (list == null || index < 0 || index >= list.size()) {
            return defaultValue;
        }
        return list.get(index);
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageLoader engine) {
        return AlbumBuilder.createAlbum(activity, isShowCamera, useWidth, engine);
    }

    /** Tabs fill the bar's width. */
    public static void setupTabLayout(Context context, TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    /**
     * A message with a cancel button (cancelText, cancelListener) and a confirm button
     * (confirmText, confirmListener). actionType 3 gives the confirm button the danger style. The
     * dialog is showing when returned; either button dismisses it.
     */
    public static AlertDialog createConfirmDialog(Context context, String message, String cancelText, String confirmText,
                                                  int actionType, OnClickListener cancelListener, OnClickListener confirmListener) {
        return build(context, null, message, confirmText, cancelText, actionType, confirmListener, cancelListener);
    }

    public static AlertDialog createConfirmDialog(Context context, String message, String cancelText, String confirmText,
                                                  OnClickListener cancelListener, OnClickListener confirmListener) {
        return build(context, null, message, confirmText, cancelText, 0, confirmListener, cancelListener);
    }

    /** With a title: the negative button (negativeText) and the positive one (positiveText). */
    public static AlertDialog createConfirmDialog(Context context, String title, String message, String negativeText,
                                                  String positiveText, int actionType, OnClickListener positiveListener,
                                                  OnClickListener negativeListener) {
        return build(context, title, message, positiveText, negativeText, actionType, positiveListener, negativeListener);
    }

    public static AlertDialog showConfirmDialog(Context context, String message, String cancelText, String confirmText,
                                                OnClickListener cancelListener, OnClickListener confirmListener) {
        return build(context, null, message, confirmText, cancelText, 0, confirmListener, cancelListener);
    }

    private static AlertDialog build(Context context, String title, String message, String positive, String negative,
                                     int actionType, OnClickListener positiveListener, OnClickListener negativeListener) {
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = DialogUtils.buildDialog(context, title, message, positive, negative, null, actionType,
                positiveListener == null ? null : v -> positiveListener.onClick(v, dialog[0]),
                negativeListener == null ? null : v -> negativeListener.onClick(v, dialog[0]),
                true);
        return dialog[0];
    }

    /** Where a scan's photos go: one directory per document create time. */
    public static final class FileManager {
        public String getScanDir(long timeStamp) {
            return FilePaths.getRootDir() + "/" + timeStamp + "/photo/";
        }
    }

    public static FileManager getFileManager() {
        return new FileManager();
    }

    /** A value from the app's shared preferences, of defaultValue's type. */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        return AppUtils.getSharedPreference(context, key, defaultValue);
    }
}
