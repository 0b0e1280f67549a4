/*
 * Tells the SwipeRefreshLayout whether the web content can still scroll up, and returning true
 * blocks the pull-to-refresh gesture.
 */
package app.webview.callback;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mirafen.AppConfig;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

public class ChildScrollUpChecker implements SwipeRefreshLayout.OnChildScrollUpCallback {
    public final BaseWebActivity activity;

    public ChildScrollUpChecker(BaseWebActivity baseWebActivity) {
        this.activity = baseWebActivity;
    }

    /**
     * loggingEnabled picks which view is checked: the system WebView when it is set, the V5 view
     * otherwise. A null view gives false, which allows a refresh. With debug off and not full
     * screen the result is true.
     */
    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
        // Pull-to-refresh is blocked unless enabled; otherwise it starts only when the active web view is at the top.
        return (AppConfig.instance.debugEnabled || activity.isFullScreen)
                ? (AppConfig.instance.loggingEnabled
                ? activity.systemWebView != null && activity.systemWebView.getScrollY() > 0
                : activity.v5WebView != null && activity.v5WebView.getScrollYCompat() > 0)
                : true;
    }
}
