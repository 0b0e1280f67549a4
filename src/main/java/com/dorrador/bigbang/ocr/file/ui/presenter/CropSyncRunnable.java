/*
 * Runs one of two jobs for a RecognitionPresenter, chosen by mode. Mode 0 commits each file's
 * pending crop and angle into its cached TransformationModel, then hands the lists to a
 * PresenterTaskRunnable2 on the presenter's main-looper handler. Any other mode checks network
 * state and then either posts the follow-up or shows a mobile-data prompt.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.SafeBackgroundTask;
import com.dorrador.bigbang.ocr.file.ui.controller.CropCoordsConverter;
import com.dorrador.bigbang.ocr.resource.R;

import app.tasks.MobileDataTipHelper;
import app.transform.TransformationModel;

import java.util.ArrayList;

public final class CropSyncRunnable implements Runnable {

    public final int mode;
    public final RecognitionPresenter presenter;
    public final ArrayList files;
    public final ArrayList otherFiles;
    public final String tag;
    public final boolean flag;

    /**
     * The second constructor argument becomes files and the third becomes otherFiles; both are
     * passed on unchanged to the follow-up runnable.
     */
    public CropSyncRunnable(RecognitionPresenter presenter, ArrayList arrayList, ArrayList files, String tag, boolean flag, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.files = arrayList;
        this.otherFiles = files;
        this.tag = tag;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                for (int i = 0; i < this.files.size(); i++) {
                    final ScanFile file = (ScanFile) this.files.get(i);
                    file.setSyncStatus(0);
                    final TransformationModel crop = this.presenter.getSession(file);
                    // Corners are read from the temp coords before those coords are copied to
                    // cropCoords and cleared; reversing these steps would lose the pending coords.
                    crop.setCropCorners(CropCoordsConverter.toPoints(file.getTempCropCoords()));
                    file.setCropCoords(file.getTempCropCoords());
                    file.setTempCropCoords("");
                    this.presenter.processedIds.add(file.getFileId());
                    if (file.getTempAngle() != 0) {
                        file.setTempAngle(0);
                    }
                    // Change 4 and the final apply run only after the coords and angle are
                    // committed on the file they receive.
                    crop.applyChange(4, file);
                    crop.applyFinal(file);
                }
                // Called once after the loop, not per file.
                BitmapUtils.updateGlideCacheKey();
                this.presenter.handler.post(new PresenterTaskRunnable2(this, this.files, this.otherFiles, this.tag, this.flag, 1));
                break;
            default:
                // Without a connection the follow-up is posted at once with mode 2; with one, the
                // prompt receives the SafeBackgroundTask wrapper instead.
                if (!AppUtils2.isNetworkConnected()) {
                    this.presenter.handler.post(new PresenterTaskRunnable2(new SafeBackgroundTask(this, 1), this.files, this.otherFiles, this.tag, this.flag, 2));
                } else {
                    final String message = this.presenter.context.getString(R.string.take_recognize);
                    MobileDataTipHelper.showMobileDataTip(this.presenter.context, message, new SafeBackgroundTask(this, 1));
                }
        }
    }
}
