/*
 * Passes each error code from the web client unchanged to the held activity's showErrorView, with
 * no filtering or mapping.
 */
package app.webview.callback;

import app.web.client.ErrorListener;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

public class WebCallbackForwarder implements ErrorListener {
    public final BaseWebActivity activity;

    public WebCallbackForwarder(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {
        activity.showErrorView(errorCode);
    }
}
