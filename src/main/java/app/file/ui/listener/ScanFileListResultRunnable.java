/*
 * Ends a recognition attempt on the scan file list screen, clearing loading first. On success it
 * routes to the text recognition result edit page with the files and folder name. On failure it
 * checks, in this order, a pending cancel request (handled silently), a server error (logged and
 * shown as a toast), or else a generic sync error toast.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import java.util.ArrayList;

final public class ScanFileListResultRunnable implements Runnable {

    public final ScanFileListActivity activity;
    public final boolean recognized;
    public final ArrayList scanFiles;
    public final String folderName;
    public final boolean hasError;
    public final String errorMessage;

    public ScanFileListResultRunnable(ScanFileListActivity outer,
                               boolean recognized, ArrayList scanFiles, String folderName,
                               boolean hasError, String errorMessage) {
        this.activity = outer;
        this.recognized = recognized;
        this.scanFiles = scanFiles;
        this.folderName = folderName;
        this.hasError = hasError;
        this.errorMessage = errorMessage;
    }


    @Override
    public void run() {
        ScanFileListActivity outer = this.activity;
        boolean recognized = this.recognized;
        ArrayList scanFiles = this.scanFiles;
        String folderName = this.folderName;
        boolean hasError = this.hasError;
        String errorMessage = this.errorMessage;
        {
            outer.setLoading(false);
            // recognized takes precedence; hasError and errorMessage matter only when it is false.
            if (recognized) {
                // 识别完成
                outer.runOnUiThread(new ScanFileListRouteRunnable(outer, "text_recognition_result_edit_activity", scanFiles, folderName));
            } else {
                // A user cancel wins over an error: the flag is reset so the next attempt reports
                // normally, and no toast is shown.
                if (outer.cancelRequested) {
                    LogUtils.info(true, outer.logTag, "cancelServerRequest and process after finishRecognition");
                    outer.cancelRequested = false;
                } else if (hasError) {
                    // errorMessage goes only to the log; the user sees a fixed server error
                    // string.
                    LogUtils.error(true, outer.logTag, "server error", errorMessage);
                    ToastUtils.show(outer.getString(R.string.sync_server_error_tip));
                } else {
                    ToastUtils.show(outer.getString(R.string.sync_error_tip));
                }
            }
        }
    }
}
