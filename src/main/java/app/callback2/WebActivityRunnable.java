/*
 * Runnable that performs one deferred action on a BaseWebActivity, chosen by kind. Kinds 0 and 1
 * run the activity's back-press helpers, and kinds 2 and 3 drop the v5 or system web view
 * reference. Any other kind refits the content container's bottom padding to the navigation bar.
 */
package app.callback2;

import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

import app.log2.Logger;
import app.device.identity.NavBarManager;

public final class WebActivityRunnable implements Runnable {
    public final int kind;
    public final BaseWebActivity activity;

    public WebActivityRunnable(BaseWebActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseWebActivity.callSuperOnBackPressed(this.activity);
                break;
            case 1:
                BaseWebActivity.callSuperOnBackPressedFallback(this.activity);
                break;
            case 2:
                this.activity.v5WebView = null;
                break;
            case 3:
                this.activity.systemWebView = null;
                break;
            default:
                BaseWebActivity activity = this.activity;
                NavBarManager.getInstance(activity).getClass();
                // Padding is the navigation bar height when NavBarManager reports the bar as on,
                // and 0 otherwise; a bar height of 48 gives paddingBottom 48. Left, top and right
                // padding are kept as they were.
                int paddingBottom = 0;
                if (NavBarManager.navBarOn) {
                    NavBarManager.getInstance(activity).getClass();
                    paddingBottom = NavBarManager.navBarHeight;
                    activity.contentContainer.setPadding(activity.contentContainer.getPaddingLeft(), activity.contentContainer.getPaddingTop(), activity.contentContainer.getPaddingRight(), paddingBottom);
                    Logger.debug("BaseWebActivity", "onNavigationBarSwitchChange nav on paddingBottom ==" + paddingBottom);
                    break;
                } else {
                    activity.contentContainer.setPadding(activity.contentContainer.getPaddingLeft(), activity.contentContainer.getPaddingTop(), activity.contentContainer.getPaddingRight(), paddingBottom);
                    Logger.debug("BaseWebActivity", "onNavigationBarSwitchChange nav off, paddingBottom == 0");
                    break;
                }
        }
    }
}
