/*
 * Common contract implemented by BbkSwitchButton and VMoveSwitchButton, plus static checks on the
 * device and ROM version. Callers create the view with createButton, then configure and query it
 * through the other methods.
 */
package app.switchbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import com.torviria.resmap.bridge.ContextBridge;

import photopicker.PhotoPickerHelper;
import threading.FoldUtils;
import app.util2.AppUtils2;

public interface SwitchButton {
    static boolean isLargeFontScale(Context context) {
        float romVersion = AppUtils2.getMergedRomVersion(context);
        // True only on a foldable device whose merged ROM version is at most 6.0: 5.5 or 6.0 gives
        // true and 6.5 gives false. VMoveSwitchButton.createButton tests strictly below 6.0, so
        // exactly 6.0 counts here but not there.
        return FoldUtils.isFoldable() && romVersion <= 6.0;
    }

    static boolean isLargeFontBridge(ContextBridge contextBridge) {
        return AppUtils2.isVivoOsSupported(contextBridge);
    }

    void createButton(Context context);

    boolean performClick();

    void setCheckedDirectly(boolean checked);

    void setTouchIntercept(boolean intercept);

    void setCheckedCallBack(boolean callBack);

    void setOpenBlurMaterial(boolean open);

    void setCallbackType(int type);

    View getView();

    void setAdaptNightMode(boolean adapt);

    void setFollowSystemColor(boolean follow);

    boolean isChecked();

    boolean isEnabled();

    void setCheckedListener(Object listener);

    /**
     * Empty default, so implementations that do not override it, such as BbkSwitchButton, ignore
     * the call; setFocusableInTouchMode works the same way.
     */
    default void setAccessibilityImportance(int importance) {
    }

    void setNotWait(boolean notWait);

    void setOpenDiffuseLight(boolean open);

    void setOnCheckedChangeListener(PhotoPickerHelper helper);

    void setFocusable(boolean focusable);

    default void setFocusableInTouchMode(boolean focusable) {
    }

    void setSwitchColors(ColorStateList... colorStateListArr);

    void setChecked(boolean checked);

    void setEnabled(boolean enabled);

    void resetListener();

    void setAnnounceStatus(boolean announce);
}
