package app.accessibility;

import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.q;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.button.fab.VFabButton;

/**
 * Each callback writes F and u and then calls VFabButton.a(button) so the new values take effect.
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
        ContextBridge contextBridge = this.button.r;
        // Both dynamic-color callbacks reset F and u to zero.
        this.button.F = 0;
        this.button.u = 0;
        VFabButton.a(this.button);
    }

    @Override
    public void setMyDynamicColorNightMode() {
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", "fabButton setMyDynamicColorNightMode");
        }
        ContextBridge contextBridge = this.button.r;
        this.button.F = 0;
        this.button.u = 0;
        VFabButton.a(this.button);
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] data) {
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", "fabButton setSystemColorByDayModeRom14");
        }
        // data must have at least three entries, and only data[2] is read. Day mode uses it
        // directly, while night mode passes it through q.j.
        this.button.F = data[2];
        this.button.u = data[2];
        VFabButton.a(this.button);
    }

    @Override
    public void setSystemColorNightModeRom14(int[] data) {
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", "fabButton setSystemColorNightModeRom14");
        }
        this.button.F = q.j(data[2]);
        this.button.u = q.j(data[2]);
        VFabButton.a(this.button);
    }

    @Override
    public void setViewDefaultColor() {
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", "fabButton setViewDefaultColor");
        }
        // Restores F from D and u from s.
        this.button.F = this.button.D;
        this.button.u = this.button.s;
        VFabButton.a(this.button);
    }
}
