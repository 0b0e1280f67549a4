/*
 * Starts an upload for recognition on the scan file list screen. Without a network it clears
 * loading and shows a no-network toast. Otherwise it shows a confirm dialog titled by the
 * recognition type. On confirm it posts an UploadRecognizeTask to the scanner thread handler; on
 * cancel it clears loading.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.thread.ScannerThreadHolder;
import app.ui.dialog2.ConfirmDialog;

import java.util.ArrayList;

public class ScanFileRecognizeRunnable implements Runnable {

    public final ScanFileListActivity activity;
    public final String recognizeType;
    public final ArrayList scanFiles;

    public ScanFileRecognizeRunnable(ScanFileListActivity outer, String recognizeType, ArrayList scanFiles) {
        this.activity = outer;
        this.recognizeType = recognizeType;
        this.scanFiles = scanFiles;
    }

    @Override
    public void run() {
        {
            ScanFileListActivity outer = this.activity;
            if (!FileUtils.isNetworkConnected()) {
                outer.runOnUiThread(new ScanFileListLoadingRunnable2(outer, false));
                ToastUtils.show(outer.getString(R.string.sync_no_net_tip));
                return;
            }
            String string, title;
            String type = this.recognizeType;
            // Only the exact type "recognize" gets the recognize title, and any other value gets
            // the table title; type must be non-null or equals throws.
            if (type.equals("recognize")) {
                string = outer.getString(R.string.take_recognize);
            } else {
                string = outer.getString(R.string.table_recognize);

            }
            title = string;
            ConfirmDialog.show(outer, title, new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    String type = recognizeType;
                    ArrayList scanFiles = ScanFileRecognizeRunnable.this.scanFiles;
                    // Built with the dialog callback as its first argument, plus the type and
                    // files captured by this runnable.
                    UploadRecognizeTask task = new UploadRecognizeTask(this, type, scanFiles);
                    // The upload runs on the scanner thread's handler, not on the thread that
                    // showed the dialog.
                    ScannerThreadHolder.getHandler().post(task);

                }

                @Override
                public void onCancel() {
                    outer.runOnUiThread(new ScanFileListLoadingRunnable2(outer, false));
                }
            });
        }
    }

}
