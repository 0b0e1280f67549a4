/*
 * Shows page load progress on the activity's progress bar, but skips it in test mode or when no
 * bar exists.
 */
package app.webview.callback;

import app.mirafen.AppConfig;
import app.web.client.ProgressListener;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;

public class WebProgressListener implements ProgressListener {
    public final BaseWebActivity activity;

    public WebProgressListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        // errorCode holds the last progress shown, so a repeated value is dropped. After
        // onPageFinished sets it to -1, a new 100 is applied again.
        if (!AppConfig.instance.testMode && activity.progressBar != null && activity.errorCode != progress) {
            activity.errorCode = progress;
            activity.progressBar.setProgress(progress, 2);
        }
    }
}
