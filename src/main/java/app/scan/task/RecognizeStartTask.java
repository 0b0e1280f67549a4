/*
 * Starts text recognition for a set of files after checking storage permission. Without
 * WRITE_EXTERNAL_STORAGE it posts ShowResultTask to the main handler and stops. Otherwise it shows
 * a confirm dialog on the main thread. Confirming posts a StartRecognitionTask with the same
 * files, other files, type and flag to the scanner thread, and cancelling ends the view's loading
 * state.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.R;

import app.common.FileUtils;
import app.thread.ScannerThreadHolder;
import app.tasks.DialogUtils;

import java.util.ArrayList;

/**
 * 识别任务
 *
 */
public class RecognizeStartTask implements Runnable {

    public final ScanFilePresenter owner;
    public final ArrayList files;
    public final ArrayList otherFiles;
    public final String recognizeType;
    /**
     * Not read here; it is passed on unchanged to StartRecognitionTask.
     */
    public final boolean flag;

    public RecognizeStartTask(ScanFilePresenter owner, ArrayList files, ArrayList otherFiles,
                              String recognizeType, boolean flag) {
        this.owner = owner;
        this.files = files;
        this.otherFiles = otherFiles;
        this.recognizeType = recognizeType;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (!app.permission.PermissionUtils.hasPermissions(owner.context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // ShowResultTask receives this task, so it can reach its owner and files.
            owner.mainHandler.post(new ShowResultTask(this));
        } else {
            // The message text is resolved here, before the dialog is posted.
            String textStr = owner.context.getString(R.string.take_recognize);
            // The confirm dialog is shown on the main thread; this task runs on the scanner thread.
            owner.mainHandler.post(() -> DialogUtils.buildDialog(owner.context, "", textStr,
                    owner.context.getString(com.dorrador.bigbang.ocr.resource.R.string.confirm),
                    owner.context.getString(com.dorrador.bigbang.ocr.resource.R.string.dialog_cancel), null, 0,
                    v -> {
                        StartRecognitionTask cancelTask =
                                new StartRecognitionTask(RecognizeStartTask.this, files, otherFiles, recognizeType, flag);
                        // Recognition work is sent back to the scanner thread, so the dialog click
                        // handler on the main thread does not run it.
                        ScannerThreadHolder.getHandler().post(cancelTask);
                    },
                    v -> {
                        // The view may have been detached while the dialog was open, so it is
                        // checked again here.
                        if (owner.view != null) {
                            owner.view.cancelLoading();
                        }
                    }, true));
        }
    }
}
