package app.switchbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import com.torviria.resmap.bridge.ContextBridge;

import photopicker.PhotoPickerHelper;
import threading.FoldUtils;
import app.util2.AppUtils2;

/**
 * This is the common interface over two switch widgets; its default methods do nothing unless an
 * implementation overrides them.
 */
public interface SwitchButton {
    /**
     * This is true only on foldables whose merged ROM version is at most 6.0; the font scale
     * itself is never read.
     */
    static boolean isLargeFontScale(Context context) {
        float romVersion = AppUtils2.getMergedRomVersion(context);
        return FoldUtils.isFoldable() && romVersion <= 6.0;
    }

    static boolean isLargeFontBridge(ContextBridge contextBridge) {
        return AppUtils2.isVivoOsSupported(contextBridge);
    }

    void createButton(Context context);

    boolean performClick();

    void setCheckedDirectly(boolean z);

    void setTouchIntercept(boolean z);

    void setCheckedCallBack(boolean z);

    void setOpenBlurMaterial(boolean z);

    void setCallbackType(int i);

    View getView();

    void setAdaptNightMode(boolean z);

    void setFollowSystemColor(boolean z);

    boolean isChecked();

    boolean isEnabled();

    void setCheckedListener(Object obj);

    /**
     * It is empty by default, so implementations without accessibility support can ignore it.
     */
    default void setAccessibilityImportance(int i) {
    }

    void setNotWait(boolean z);

    void setOpenDiffuseLight(boolean z);

    void setOnCheckedChangeListener(PhotoPickerHelper z);

    void setFocusable(boolean z);

    default void setFocusableInTouchMode(boolean z) {
    }

    void setSwitchColors(ColorStateList... colorStateListArr);

    void setChecked(boolean z);

    void setEnabled(boolean z);

    void resetListener();

    void setAnnounceStatus(boolean z);
}
