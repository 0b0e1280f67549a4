/*
 * A plain View used as the divider between dialog buttons, which receives theme-color callbacks
 * through ThemeIconUtils.ISystemColorRom14. The constructor opts it out of forced dark on API 29
 * and later. Each configuration change stores the new uiMode and passes this view to
 * ThemeIconUtils.applyThemeColor as the callback target. Both dynamic-color callbacks copy uiMode
 * into lastUiMode before setting the background, so lastUiMode lags uiMode until one of them runs.
 * setViewDefaultColor logs both values and leaves the background unchanged.
 */
package com.torviria.widget.dialog;

import threading.FoldUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ThemeIconUtils;

import dialog.ActivityAction;

public class VDialogButtonDivider extends View implements ThemeIconUtils.ISystemColorRom14 {

    public int lastUiMode;
    public int uiMode;

    public VDialogButtonDivider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDialogButtonDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        FoldUtils.setViewMode(0, this);
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Force dark would recolor the view by itself, so it is turned off and the background is
        // set only by the color callbacks.
        if (currentapiVersion >= 29) {
            setForceDarkAllowed(false);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TorviRiaLog.logDebugTagged("VDialogButtonDivider", "onConfigurationChanged newConfig = " + newConfig);
        uiMode = newConfig.uiMode;
        boolean enabled = TorviRiaLog.DEBUG;
        ThemeIconUtils.applyThemeColor(getContext(), true, this, 0);
    }

    @Override
    public final void setMyDynamicColor() {
        lastUiMode = uiMode;
        getContext();
        boolean enabled = TorviRiaLog.DEBUG;
        boolean enabledAgain = TorviRiaLog.DEBUG;
        setBackgroundColor(0);
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        lastUiMode = uiMode;
        getContext();
        boolean enabled = TorviRiaLog.DEBUG;
        boolean enabledAgain = TorviRiaLog.DEBUG;
        setBackgroundColor(0x33000000);
    }

    @Override
    public final void setViewDefaultColor() {
        TorviRiaLog.logDebugTagged("VDialogButtonDivider", new StringBuilder("setViewDefaultColor uiMode = ").append(lastUiMode).append(", newUiMode = ").append(uiMode).toString());
        boolean value = ActivityAction.sEnabled;
    }
}
