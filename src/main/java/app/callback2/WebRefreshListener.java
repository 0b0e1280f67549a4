/*
 * Starts a reload through the activity's loadWebView when a pull-to-refresh completes; the web
 * view clients' onPageFinished later stops the spinner.
 */
package app.callback2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

public final class WebRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BaseWebActivity activity;

    public WebRefreshListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.loadWebView();
    }
}
