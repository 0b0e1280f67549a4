package app.scroll;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import app.bridge.ButtonClickListener;
import app.imaging2.ScanListener;
import app.log3.LogPrinter;
import listener.OnScrollChangeListener;
import app.sheet.GridTrack;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.torviria.widget.sheet.VBottomSheet;
import com.vivo.webviewsdk.R;
import com.vivo.webviewsdk.ui.activity.ToolBarWebActivity;

/**
 * target must match the interface in use: EasyPhotosActivity, VBottomSheet, LogPrinter[] or
 * ToolBarWebActivity. A mismatch throws ClassCastException.
 */
public final class ToolbarController implements ScanListener, ButtonClickListener, LogPrinter, OnScrollChangeListener {
    public Object target;

    public ToolbarController() {
    }

    public ToolbarController(KeyEvent.Callback callback) {
        this.target = callback;
    }

    @Override
    public final void onResult() {
        int j0 = EasyPhotosActivity.j0;
        ((EasyPhotosActivity) this.target).I();
    }

    @Override
    public final void setSheetCallback(GridTrack gridTrack) {
        ((VBottomSheet) this.target).getBehavior().g(gridTrack);
    }

    @Override
    public final void print(String str) {
        // Null entries in the array are skipped, so a sparse printer array is allowed.
        for (LogPrinter logPrinter : (LogPrinter[]) this.target) {
            if (logPrinter != null) {
                logPrinter.print(str);
            }
        }
    }

    public final void applyImmersiveStyle() {
        ToolBarWebActivity toolBarWebActivity = (ToolBarWebActivity) this.target;
        // s0 is true in the normal style. This method and restoreNormalStyle each flip it, so
        // repeated calls do nothing.
        if (!toolBarWebActivity.s0) {
            return;
        }
        toolBarWebActivity.o0.setBackground(toolBarWebActivity.getDrawable(R.drawable.webview_sdk_ic_title_back_arrow_white));
        // -1 is opaque white (0xFFFFFFFF).
        toolBarWebActivity.o0.setColorFilter(-1);
        toolBarWebActivity.p0.setTextColor(-1);
        toolBarWebActivity.r0.setTextColor(-1);
        // An empty u0 falls back to the red resource. A malformed u0 makes Color.parseColor throw
        // IllegalArgumentException.
        toolBarWebActivity.n0.setBackgroundColor(TextUtils.isEmpty(toolBarWebActivity.u0) ? toolBarWebActivity.getColor(R.color.webview_sdk_red_color) : Color.parseColor(toolBarWebActivity.u0));
        Window window = toolBarWebActivity.getWindow();
        window.setStatusBarColor(0);
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, and 67108864 is
        // FLAG_TRANSLUCENT_STATUS.
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        toolBarWebActivity.s0 = false;
        toolBarWebActivity.q0.setVisibility(8);
    }

    public final void restoreNormalStyle() {
        ToolBarWebActivity toolBarWebActivity = (ToolBarWebActivity) this.target;
        if (toolBarWebActivity.s0) {
            return;
        }
        // -16777216 is opaque black (0xFF000000).
        toolBarWebActivity.o0.setColorFilter(-16777216);
        toolBarWebActivity.n0.setBackgroundColor(-1);
        toolBarWebActivity.p0.setTextColor(-16777216);
        toolBarWebActivity.r0.setTextColor(-16777216);
        Window window = toolBarWebActivity.getWindow();
        // 16777215 is 0x00FFFFFF, which is white with zero alpha and so fully transparent.
        window.setStatusBarColor(16777215);
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        toolBarWebActivity.s0 = true;
        toolBarWebActivity.q0.setVisibility(0);
        ToolBarWebActivity toolBarWebActivity2 = (ToolBarWebActivity) this.target;
        toolBarWebActivity2.q0.setBackgroundColor(toolBarWebActivity2.getResources().getColor(R.color.webview_sdk_divider_color_fos9, null));
    }
}
