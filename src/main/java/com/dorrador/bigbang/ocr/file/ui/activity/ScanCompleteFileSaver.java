/*
 * Collects image paths of the scanned pages for sharing and reports the operation's progress on
 * ScanCompleteActivity. subscribe builds the path list: card type 20 is skipped, .vsc images are
 * re-encoded to a timestamped jpg in the external image dir, and other pages keep their own path.
 * The OperationListener callbacks each post to the UI thread: start shows the progress dialog,
 * progress updates it, and finish or error cancels it. run finishes the activity for every
 * caseIndex.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.presenter.ShareFilePresenter;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;
import com.xiaojinzi.component.support.Action;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.log2.Logger;
import app.model.ScanList;
import app.util3.CommonUtils2;

import java.util.ArrayList;

public final class ScanCompleteFileSaver implements Action, ObservableOnSubscribe, OperationListener {
    public final ScanCompleteActivity activity;

    /** Before the first progress report the activity's progress dialog is shown. */
    @Override
    public void onStart() {
        activity.runOnUiThread(() -> {
            if (activity.progressHelper != null) {
                activity.progressHelper.show();
            }
        });
    }

    @Override
    public void onProgress(int current, int total) {
        // UiUpdateRunnable in mode 0 passes current and total to progressHelper.updateProgress,
        // and skips the call when the helper is null.
        activity.runOnUiThread(new UiUpdateRunnable(current, total, 0, activity));
    }

    @Override
    public void onFinish() {
        // Finish and error post the same task, mode 1, which cancels the progress dialog.
        activity.runOnUiThread(new ScanCompleteDialogTask(activity, 1));
    }

    @Override
    public void onError() {
        activity.runOnUiThread(new ScanCompleteDialogTask(activity, 1));
    }

    /**
     * Both branches of run finish the activity, so this index doesn't change behaviour.
     */
    public final int caseIndex;

    public ScanCompleteFileSaver(ScanCompleteActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.caseIndex) {
            case 0:
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }

    @Override
    public void subscribe(ObservableEmitter p) {
        final int defaultValue = ScanCompleteActivity.DEFAULT_INT;
        ShareFilePresenter presenter = (ShareFilePresenter) activity.presenter;
        ScanList scanFiles = activity.pictures;
        ArrayList list = null;
        if (scanFiles == null) {
            Logger.log(activity.TAG, "scanFiles is null !");
        } else {
            list = new ArrayList<>();
            // Pages are read by index through size2 and getFirstFile.
            for (int i = 0; i < scanFiles.size2(); i++) {
                ScanFile file = scanFiles.getFirstFile(i);
                // Pages with card type 20 are left out, so the emitted list can be shorter than
                // pictures.
                if (20 != file.getCardType()) {
                    // .vsc files are copied into the external image dir as .jpg
                    String fileName = file.getFileName();
                    if (BitmapUtils.isVscFile(fileName)) {
                        fileName = fileName.replace(".vsc", ".jpg");
                    }
                    String externalImageDir = CommonUtils2.getFileContentsManager().getExternalImageDir();
                    // The directory is ensured on every page, before any image is written into it.
                    AppUtils2.createDirectory(externalImageDir);
                    // The name is the dir, the current millis and the file name joined with
                    // nothing in between. For example, page.vsc becomes <dir><millis>page.jpg.
                    String imagePath = new StringBuilder().append(externalImageDir).append(System.currentTimeMillis())
                            .append(fileName).toString();
                    String filePath = app.util2.AppUtils2.INSTANCE.getImagePath(file);
                    // The branch is chosen on the stored path, not the display name. A .vsc file
                    // is decoded and saved at quality 100; anything else is shared from where it
                    // already is.
                    if (BitmapUtils.isVscFile(filePath)) {
                        BitmapUtils.saveBitmapWithQuality(BitmapUtils.decodeBitmapFile(filePath), 100, imagePath, true);
                    } else {
                        imagePath = filePath;
                    }
                    list.add(imagePath);
                }
            }
        }
        // The list is emitted once and then the stream completes.
        p.onNext(list);
        p.onComplete();
    }
}
