/*
 * Tells a SwipeRefreshLayout whether its child can still scroll up, which decides whether a
 * downward pull starts a refresh. In immersive mode the answer comes from the scroll offset of
 * whichever web view AppGlobals.useSystemWebView selects.
 */
package app.callback2;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vivo.v5.webkit.WebView;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

import app.hybrid.AppGlobals;

public final class WebChildScrollUpCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {
    public final BaseWebActivity activity;

    public WebChildScrollUpCallback(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        AppGlobals globals = AppGlobals.instance;
        globals.getClass();
        BaseWebActivity webViewActivity = this.activity;
        boolean canScrollUp = true;
        // Outside immersive mode the child always counts as scrollable
        if (webViewActivity.isImmersive) {
            if (globals.useSystemWebView) {
                View systemWebView = webViewActivity.systemWebView;
                // A missing web view or a scrollY of 0 falls through to false, so a page at its
                // top lets the pull start a refresh. A scrollY of 120 returns true, and the page
                // scrolls instead.
                if (systemWebView != null && systemWebView.getScrollY() > 0) {
                    return canScrollUp;
                }
            } else {
                WebView v5WebView = webViewActivity.v5WebView;
                if (v5WebView != null && v5WebView.getScrollYCompat() > 0) {
                    return canScrollUp;
                }
            }
            canScrollUp = false;
        }
        return canScrollUp;
    }
}
