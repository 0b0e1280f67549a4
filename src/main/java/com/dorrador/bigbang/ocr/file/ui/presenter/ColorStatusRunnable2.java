/*
 * Runs one of three jobs over a list of scan files for a ColorFilterPresenter, chosen by kind.
 * Kind 0 resets each file's apply status and makes appliedFileIds hold exactly the list's ids.
 * Kind 1 adds to pendingColorIds the ids of files whose mode-6 color failed. Any other kind clears
 * each file's temporary angle, finalizes it through the presenter's cached model, then runs the
 * screen's pending action once and hides the loading indicator.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import app.fileview.SelectView;
import app.transform.TransformationModel;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.WordTransformActivity;

import java.util.List;

public final class ColorStatusRunnable2 implements Runnable {
    /**
     * 0 resets statuses, 1 collects failed mode-6 ids, and any other value finalizes the files.
     */
    public final int kind;
    public final ColorFilterPresenter owner;
    public final List files;

    public ColorStatusRunnable2(ColorFilterPresenter iBasePaperPresenter, List list, int kind) {
        this.kind = kind;
        this.owner = iBasePaperPresenter;
        this.files = list;
    }

    @Override
    public void run() {
        switch (this.kind) {
           case 0:
        ColorFilterPresenter colorFilterPresenter = this.owner;
        List<ScanFile> scanFiles = (List<ScanFile>) this.files;
        // Cleared first, so ids from an earlier list do not remain.
        colorFilterPresenter.appliedFileIds.clear();
        for (ScanFile sf : scanFiles) {
            sf.setApplyColorStatus(0);
            colorFilterPresenter.appliedFileIds.add(sf.getFileId());
        }
        break;
    
            case 1:
                for (ScanFile sf : (List<ScanFile>) this.files) {
            // For example, a file with color 6 and status -1 is added, while color 7 with status
            // -1 or color 6 with status 1 is not. The set is only added to here, never cleared.
            if (sf.getColor() == 6 && sf.getApplyColorStatus() == -1) {
                this.owner.pendingColorIds.add(sf.getFileId());
            }
        }
        break;
    
            default:
                ColorFilterPresenter colorFilterPresenter2 = this.owner;
        for (ScanFile sf : (List<ScanFile>) this.files) {
            TransformationModel model = colorFilterPresenter2.getFileProcessor(sf);
            // The angle is zeroed on the file before applyChange(4, ...) receives it; files
            // already at 0 skip that call.
            if (sf.getTempAngle() != 0) {
                sf.setTempAngle(0);
                model.applyChange(4, sf); 
            }
            // Every file is finalized, whether or not its angle changed.
            model.applyFinal(sf);
        }
        IBaseView iBaseView = colorFilterPresenter2.view;
        if (iBaseView != null) {
            // The attached view has to be a WordTransformActivity for this cast and a SelectView
            // for the one below.
            WordTransformActivity wordTransformActivity = (WordTransformActivity) iBaseView;
            Runnable runnable = wordTransformActivity.pendingAction;
            if (runnable != null) {
                runnable.run();
                // Cleared after running, so the same action cannot run again on a later pass.
                wordTransformActivity.pendingAction = null;
            }
            ((SelectView) colorFilterPresenter2.view).hideLoading();
        }
        break;
    
        }
    }
}
