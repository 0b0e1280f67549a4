/*
 * Sends each onError code unchanged to the held activity's showErrorView, in the same way as
 * WebCallbackForwarder.
 */
package app.webview.callback;

import app.web.client.ErrorListener;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

public class WebEventForwarder implements ErrorListener {
    public final BaseWebActivity activity;

    public WebEventForwarder(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {
        activity.showErrorView(errorCode);
    }
}
