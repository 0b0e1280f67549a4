/*
 * Reports a cancel click in the scan file list dialog and does nothing else.
 */
package app.file.ui.listener;

import android.view.View;

import app.report.EventReporter;

public final class ScanFileListCancelClickListener implements View.OnClickListener {
    /**
     * The listener is stateless, so this shared instance is reused.
     */
    public static final ScanFileListCancelClickListener INSTANCE = new ScanFileListCancelClickListener();

    @Override
    public final void onClick(View view) {
        // 埋点统计:点击取消
        EventReporter.instance.reportBtnDefault("dialog_confirm_rephoto_cancel");
    }
}
