package app.scroll;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import listener.OnScrollChangeListener;
import com.vivo.webviewsdk.R;
import com.vivo.webviewsdk.ui.activity.ToolBarWebActivity;

/**
 * The scroll listener of a ToolBarWebActivity (target): switches its toolbar between the immersive
 * and the normal style. The merged class's EasyPhotos, log-printer and VBottomSheet grid-rule roles
 * were taken out: nothing constructs them (no code or layout builds a VBottomSheet).
 */
public final class ToolbarController implements OnScrollChangeListener, View.OnScrollChangeListener {
    public Object target;

    public ToolbarController() {
    }

    public ToolbarController(KeyEvent.Callback callback) {
        this.target = callback;
    }

    /**
     * The web views hold this as their View.OnScrollChangeListener (the name their class bodies see)
     * and switch the style themselves from onScrollChanged through applyImmersiveStyle and
     * restoreNormalStyle; their setOnScrollChangeListener only stores it, so nothing arrives here.
     */
    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    public final void applyImmersiveStyle() {
        ToolBarWebActivity toolBarWebActivity = (ToolBarWebActivity) this.target;
        // isTitleBarHidden is true in the normal style. This method and restoreNormalStyle each
        // flip it, so repeated calls do nothing.
        if (!toolBarWebActivity.isTitleBarHidden) {
            return;
        }
        toolBarWebActivity.backIcon.setBackground(toolBarWebActivity.getDrawable(R.drawable.webview_sdk_ic_title_back_arrow_white));
        // -1 is opaque white (0xFFFFFFFF).
        toolBarWebActivity.backIcon.setColorFilter(-1);
        toolBarWebActivity.titleText.setTextColor(-1);
        toolBarWebActivity.rightButton.setTextColor(-1);
        // An empty or malformed toolBarColor falls back to the red resource, as in
        // ToolBarWebActivity.initViews.
        int barColor = toolBarWebActivity.getColor(R.color.webview_sdk_red_color);
        if (!TextUtils.isEmpty(toolBarWebActivity.toolBarColor)) {
            try {
                barColor = Color.parseColor(toolBarWebActivity.toolBarColor);
            } catch (IllegalArgumentException e) {
                // keep the red colour resource
            }
        }
        toolBarWebActivity.titleBarView.setBackgroundColor(barColor);
        Window window = toolBarWebActivity.getWindow();
        window.setStatusBarColor(0);
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, and 67108864 is
        // FLAG_TRANSLUCENT_STATUS.
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        toolBarWebActivity.isTitleBarHidden = false;
        toolBarWebActivity.divider.setVisibility(View.GONE);
    }

    public final void restoreNormalStyle() {
        ToolBarWebActivity toolBarWebActivity = (ToolBarWebActivity) this.target;
        if (toolBarWebActivity.isTitleBarHidden) {
            return;
        }
        // -16777216 is opaque black (0xFF000000).
        toolBarWebActivity.backIcon.setColorFilter(-16777216);
        toolBarWebActivity.titleBarView.setBackgroundColor(-1);
        toolBarWebActivity.titleText.setTextColor(-16777216);
        toolBarWebActivity.rightButton.setTextColor(-16777216);
        Window window = toolBarWebActivity.getWindow();
        // 16777215 is 0x00FFFFFF, which is white with zero alpha and so fully transparent.
        window.setStatusBarColor(16777215);
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        toolBarWebActivity.isTitleBarHidden = true;
        toolBarWebActivity.divider.setVisibility(View.VISIBLE);
        ToolBarWebActivity toolBarWebActivity2 = (ToolBarWebActivity) this.target;
        toolBarWebActivity2.divider.setBackgroundColor(toolBarWebActivity2.getResources().getColor(R.color.webview_sdk_divider_color_fos9, null));
    }
}
