/*
 * Shows page load progress on the activity's progress bar, except in test mode or when no bar
 * exists.
 */
package app.webview.callback;

import app.mirafen.AppConfig;
import app.web.client.ProgressListener;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

public class WebProgressUpdater implements ProgressListener {
    public final BaseWebActivity activity;

    public WebProgressUpdater(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        // A value equal to the stored errorCode is skipped, so reporting 40 twice updates the bar
        // only once, until onPageFinished resets it to -1.
        if (!AppConfig.instance.testMode && activity.progressBar != null && activity.errorCode != progress) {
            activity.errorCode = progress;
            activity.progressBar.setProgress(progress, 2);
        }
    }
}
