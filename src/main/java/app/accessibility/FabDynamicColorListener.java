package app.accessibility;

import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.button.fab.VFabButton;

/**
 * Each callback writes the fill and shadow colors and then calls VFabButton.refreshBackground(button) so the new values take effect.
 */
public final class FabDynamicColorListener implements ThemeIconUtils.ISystemColorRom14 {
    public final VFabButton button;  // fabButton view

    public FabDynamicColorListener(VFabButton fabButton) {
        this.button = fabButton;
    }

    @Override
    public void setMyDynamicColor() {
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", "fabButton setMyDynamicColor");
        }
        ContextBridge contextBridge = this.button.contextBridge;
        // Both dynamic-color callbacks reset both colors to zero.
        this.button.fabFillColor = 0;
        this.button.shadowColor = 0;
        VFabButton.refreshBackground(this.button);
    }

    @Override
    public void setMyDynamicColorNightMode() {
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", "fabButton setMyDynamicColorNightMode");
        }
        ContextBridge contextBridge = this.button.contextBridge;
        this.button.fabFillColor = 0;
        this.button.shadowColor = 0;
        VFabButton.refreshBackground(this.button);
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] data) {
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", "fabButton setSystemColorByDayModeRom14");
        }
        // data must have at least three entries, and only data[2] is read. Day mode uses it
        // directly, while night mode passes it through ThemeIconUtils.mixWithWhite.
        this.button.fabFillColor = data[2];
        this.button.shadowColor = data[2];
        VFabButton.refreshBackground(this.button);
    }

    @Override
    public void setSystemColorNightModeRom14(int[] data) {
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", "fabButton setSystemColorNightModeRom14");
        }
        this.button.fabFillColor = ThemeIconUtils.mixWithWhite(data[2]);
        this.button.shadowColor = ThemeIconUtils.mixWithWhite(data[2]);
        VFabButton.refreshBackground(this.button);
    }

    @Override
    public void setViewDefaultColor() {
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", "fabButton setViewDefaultColor");
        }
        // Restores both colors from their given values.
        this.button.fabFillColor = this.button.fillColorValue;
        this.button.shadowColor = this.button.shadowColorValue;
        VFabButton.refreshBackground(this.button);
    }
}
