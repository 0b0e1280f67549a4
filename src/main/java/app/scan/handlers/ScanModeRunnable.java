/*
 * Sends the captured files to the next screen based on the activity's document type. Most types
 * map to an editor path that is passed to goToEditWithFiles. Table and recognize need network
 * access and send the files to the presenter's startRecognize, then return without opening an
 * editor. Any type that is not listed, like doc_scan, goes to the colour filter path.
 */
package app.scan.handlers;

import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.scan.task2.ScannerPresenter;
import app.storage.KeyValueStore;

import java.util.ArrayList;

public final class ScanModeRunnable implements Runnable {
    private final com.dorrador.bigbang.ocr.scan.ui.ScannerActivity activity;
    private final ArrayList fileList;
    private final String source;

    public ScanModeRunnable(ScannerActivity activity, ArrayList fileList, String source) {
        this.activity = activity;
        this.fileList = fileList;
        this.source = source;
    }

    @Override
    public final void run() {
        // An exit with code 1 is reported only in continuous mode, not for single photos.
        if (!activity.isSinglePhoto) {
            activity.reportExit("1");
        }
        String path = "";
        // documentType must not be null, because a switch on a null String throws.
        switch (activity.documentType) {
            case "paper_erasure":
                path = "paper_erasure_activity";
                break;
            case "doc_scan":
            default:
                path = "color_filter_activity";
                break;
            case "table":
            case "recognize":
                // With no network, the files go to showScanResult with every flag false and an
                // empty string, and recognition never starts.
                if (!FileUtils.isNetworkAvailable()) {
                    ToastUtils.show(activity.getString(R.string.sync_no_net_tip));
                    activity.showScanResult(false, false, false, "", fileList, source);
                    return;
                }
                // The caller path is kept only for a retake that came from the scan file list.
                // Every other origin is recorded as scan/main.
                if (!"type_retake".equals(activity.fromType) || !"scan_file_list_activity".equals(activity.fromActivityPath)) {
                    activity.fromActivityPath = "scan/main";
                }
                // The edit start time is set and the retake flag cleared just before recognition
                // is handed off.
                activity.editStartTime = System.currentTimeMillis();
                activity.retakeFlag = false;
                ((ScannerPresenter) activity.presenter).startRecognize(fileList, activity.documentType, activity.retakeFrom, source, activity.appendIndex);
                return;
            case "photo_oral_correction":
                path = "oral_correction_activity";
                break;
            case "photo_translate":
                path = "photo_translate_activity";
                break;
            case "certificate":
                // Clears the card scan tips flag on the first certificate routing; once the flag
                // is false, the write is skipped.
                if (KeyValueStore.instance.store.getBoolean("first_show_a4_card_scan_tips", true)) {
                    KeyValueStore.instance.store.putBoolean("first_show_a4_card_scan_tips", false);
                }
                path = "a4_color_filter_activity";
                break;
            case "photo_repair_scan":
                path = "old_pic_result_activity";
                break;
        }
        activity.goToEditWithFiles(fileList, source, path);
    }
}
