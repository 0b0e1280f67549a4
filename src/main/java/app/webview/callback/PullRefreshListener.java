/*
 * Reloads the held web activity when the user pulls the SwipeRefreshLayout, and the web clients'
 * onPageFinished stops the spinner afterwards.
 */
package app.webview.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

public class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BaseWebActivity activity;

    public PullRefreshListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.reload();
    }
}
