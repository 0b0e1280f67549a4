/*
 * On dialog cancel, sets the activity's requestCanceled flag, logs the cancel under the activity's
 * tag and cancels the recognition requests tagged "scanfile_list_activity_tag".
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

import app.api.banner.RecognitionNetUtils;

/**
 * Cancels the pending server requests when the loading dialog of ScanFileListActivity is cancelled.
 */
public final class ScanFileListCancelListener implements LoadingDialog.Builder.CancelListener {
    public final ScanFileListActivity activity;

    public ScanFileListCancelListener(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        ScanFileListActivity scanFileListActivity = this.activity;
        // The flag is set before the requests are cancelled and is never reset here.
        scanFileListActivity.requestCanceled = true;
        LogUtils.log(true, scanFileListActivity.tag, "cancelServerRequest");
        // The tag must match the one the activity's requests were sent with, or nothing is
        // cancelled.
        RecognitionNetUtils.getInstance().cancelRequests("scanfile_list_activity_tag");
    }
}
