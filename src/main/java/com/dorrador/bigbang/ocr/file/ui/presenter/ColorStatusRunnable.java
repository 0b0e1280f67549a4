/*
 * Applies one of three bulk actions, chosen by mode, to a list of ScanFiles owned by a
 * ColorAdjustPresenter. Mode 0 resets every file's apply-colour status to 0 and rebuilds
 * selectedFileIds from exactly these files. Mode 1 collects the ids of colour-6 files in the
 * failed state into pendingFileIds. Any other mode commits each file's processing, then runs and
 * clears the activity's loadingTask and hides loading.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;

import app.fileview.FolderView;
import app.transform.TransformationModel;

import java.util.Iterator;
import java.util.List;

public final class ColorStatusRunnable implements Runnable {
    public final int mode;
    public final List files;
    public final ColorAdjustPresenter presenter;

    public ColorStatusRunnable(ColorAdjustPresenter colorAdjustPresenter, List list, int i) {
        this.mode = i;
        this.presenter = colorAdjustPresenter;
        this.files = list;
    }

    @Override
    public final void run() {
        List list;
        TransformationModel fileProcessor;
        switch (this.mode) {
            case 0:
                ColorAdjustPresenter colorAdjustPresenter = this.presenter;
                list = this.files;
                // Cleared first so the selection matches the list exactly; status 0 makes
                // ColorFilterRunnable filter these pages again, since it skips only status 1.
                colorAdjustPresenter.selectedFileIds.clear();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ScanFile scanFile = (ScanFile) it.next();
                    scanFile.setApplyColorStatus(0);
                    colorAdjustPresenter.selectedFileIds.add(scanFile.getFileId());
                }
                return;
            case 1:
                for (ScanFile scanFile2 : (List<ScanFile>) this.files) {
                    // -1 is the status ColorFilterRunnable writes when a filter fails.
                    if (scanFile2.getColor() == 6 && scanFile2.getApplyColorStatus() == -1) {
                        this.presenter.pendingFileIds.add(scanFile2.getFileId());
                    }
                }
                return;
            default:
                list = this.files;
                Iterator it2 = list.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        ScanFile scanFile3 = (ScanFile) it2.next();
                        fileProcessor = this.presenter.getFileProcessor(scanFile3);
                        // A leftover temporary angle is reset and pushed to the processor before
                        // applyFinal commits the page.
                        if (scanFile3.getTempAngle() != 0) {
                            scanFile3.setTempAngle(0);
                            fileProcessor.applyChange(4, scanFile3);
                        }
                        fileProcessor.applyFinal(scanFile3);
                    } else if (this.presenter.view != null) {
                        ColorAdjustActivity colorAdjustActivity = (ColorAdjustActivity) this.presenter.view;
                        // Run once and then cleared, so a later call does not repeat it.
                        if (colorAdjustActivity.loadingTask != null) {
                            colorAdjustActivity.loadingTask.run();
                            colorAdjustActivity.loadingTask = null;
                        }
                        ((FolderView) this.presenter.view).hideLoading();
                        return;
                    } else {
                        return;
                    }
                }
        }
    }
}
