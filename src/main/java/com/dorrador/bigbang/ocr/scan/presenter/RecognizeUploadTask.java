package com.dorrador.bigbang.ocr.scan.presenter;

import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.cloud.CloudDialogTask;
import com.dorrador.bigbang.ocr.file.ui.activity.SafeBackgroundTask;
import com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeListener;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActionRunnable;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;

import app.util.NavBarManager;

import java.util.ArrayList;

/**
 * The scanner's recognition step, once the user may go on (CloudDialogTask mode 2 through the
 * mobile-data tip): shows the recognizing dialog, whose cancel cancels "scanner_activity_tag", and
 * uploads the pages for recognition ("text" for the text scan, "tablev2" otherwise, as the confirm
 * text of CloudDialogTask reads the mode). NavBarManager hands the result to
 * ScannerPresenter.openScanResult with the type the photos were taken for.
 */
public final class RecognizeUploadTask implements Runnable {
    public final SafeBackgroundTask owner;
    public final ArrayList files;
    public final String docMode;
    public final String docId;
    public final String type;
    public final int position;

    public RecognizeUploadTask(SafeBackgroundTask owner, ArrayList files, String docMode, String docId, String type, int position) {
        this.owner = owner;
        this.files = files;
        this.docMode = docMode;
        this.docId = docId;
        this.type = type;
        this.position = position;
    }

    @Override
    public final void run() {
        ScannerPresenter presenter = (ScannerPresenter) ((CloudDialogTask) owner.task).owner;
        if (presenter.view == null) {
            return;
        }
        ScannerActivity activity = (ScannerActivity) presenter.view;
        activity.runOnUiThread(new ScannerActionRunnable(activity, 5));
        presenter.startTime = System.currentTimeMillis();
        RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(new TextRecognizeListener(files,
                new NavBarManager(presenter, type, new ArrayList<>(), files, 1), "ScannerActivity"));
        RecognitionNetUtils.getInstance().uploadImgAndRecognize("recognize".equals(docMode) ? "text" : "tablev2",
                files, "scanner_activity_tag");
    }
}
