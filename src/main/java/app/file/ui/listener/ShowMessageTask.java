/*
 * Runnable for ScanFileListCloudCallback that shows the given message as a toast and then hides
 * the host activity's loading view, so both happen in one posted step.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

public final class ShowMessageTask implements Runnable {
    public final ScanFileListCloudCallback host;
    public final String message;

    @Override
    public final void run() {
        ToastUtils.showText(this.message);
        this.host.activity.loadingView.hide();
    }

    public ShowMessageTask(ScanFileListCloudCallback scanFileListCloudCallback, String str) {
        this.host = scanFileListCloudCallback;
        this.message = str;
    }
}
