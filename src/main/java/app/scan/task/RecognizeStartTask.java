package app.scan.task;

import com.dorrador.bigbang.ocr.file.R;

import app.common.FileUtils;
import app.thread.ScannerThreadHolder;
import app.ui.dialog2.ConfirmDialog;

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
    public final boolean flag;

    public RecognizeStartTask(ScanFilePresenter owner, ArrayList files, ArrayList otherFiles,
                              String recognizeType, boolean flag) {
        this.owner = owner;
        this.files = files;
        this.otherFiles = otherFiles;
        this.recognizeType = recognizeType;
        this.flag = flag;
    }

    /**
     * Without storage permission, ShowResultTask is posted to the main handler. Otherwise the user
     * must confirm before recognition is queued.
     */
    @Override
    public void run() {
        if (!FileUtils.hasStoragePermission()) {
            owner.mainHandler.post(new ShowResultTask(this));
        } else {
            String textStr = owner.context.getString(R.string.take_recognize);
            ConfirmDialog.show(owner.context, textStr, new ConfirmDialog.Listener() {
                @Override
                public void onConfirm() {
                    // Here `this` is the anonymous dialog listener, not the RecognizeStartTask.
                    StartRecognitionTask cancelTask =
                            new StartRecognitionTask(this, files, otherFiles, recognizeType, flag);
                    // Recognition runs on the scanner thread, not the heavy-work thread.
                    ScannerThreadHolder.getHandler().post(cancelTask);
                }

                @Override
                public void onCancel() {
                    if (owner.view != null) {
                        owner.view.dismissDialog();
                    }
                }
            });
        }
    }
}
