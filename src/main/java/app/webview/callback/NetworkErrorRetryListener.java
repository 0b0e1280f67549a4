/*
 * Implements the network error layout's refresh listener around a BaseWebActivity, storing the
 * activity and declaring no methods of its own.
 */
package app.webview.callback;

import com.vivo.webviewsdk.ui.activity.BaseWebActivity;
import com.vivo.webviewsdk.ui.widget.NetWorkErrorLayout;

public class NetworkErrorRetryListener implements NetWorkErrorLayout.RefreshListener {
    public final BaseWebActivity activity;

    public NetworkErrorRetryListener(BaseWebActivity baseWebActivity) {
        this.activity = baseWebActivity;
    }
}
