/*
 * Runnable that applies a pair of ints to one of five targets chosen by caseIndex. For cases 0 to
 * 2, posX and posY are the current and total progress counts. For the two guide dialogs, they are
 * offsets. target must be of the type its case casts it to.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;

import app.dialog3.FilterGuideDialog;
import app.dialog3.GuideDialog;
import app.tasks.LoadingProgressDialog;

public final class UiUpdateRunnable implements Runnable {
    public final Object target;
    public final int posX;
    public final int caseIndex;
    public final int posY;

    /**
     * Argument order is posX, posY, caseIndex, target. ScanCompleteFileSaver passes current,
     * total, 0, activity.
     */
    public UiUpdateRunnable(int posX, int posY, int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                LoadingProgressDialog scanProgress = ((ScanCompleteActivity) this.target).progressHelper;
                if (scanProgress != null) {
                    scanProgress.updateProgress(posX, posY);
                }
                break;
            // The loading text reads current/total, for example "3/10". Unlike cases 0 and 2, no
            // null check is made on the dialog.
            case 1:
                ((ScanFileListActivity) this.target)
                    .progressDialog
                    .setLoadingText(posX + "/" + posY);
                break;
            case 2:
                LoadingProgressDialog wordProgress = ((WordCompleteActivity) this.target).titleBar;
                if (wordProgress != null) {
                    wordProgress.updateProgress(posX, posY);
                }
                break;
            case 3:
                FilterGuideDialog filterGuideDialog = (FilterGuideDialog) this.target;
                int filterRootHeight = filterGuideDialog.rootView.getHeight();
                // Offset is the screen height left after the root view and status bar. For
                // example, 2400 − 800 − 100 = 1500, and posX 200 gives a top margin of 1300. The
                // root's height is read when this runs, so it must already be laid out.
                int filterOffset = AppUtils2.getScreenRealHeight() - filterRootHeight - AppUtils2.getStatusBarHeight();
                ViewUtils2.setMargins(0, filterOffset - posX, 0, 0, filterGuideDialog.rootView);
                // posY becomes the guide view's left margin.
                ViewUtils2.setMargins(posY, 0, 0, 0, filterGuideDialog.guideView);
                break;
            // Any other index does the same for a GuideDialog target.
            default:
                GuideDialog guideDialog = (GuideDialog) this.target;
                int rootHeight = guideDialog.rootView.getHeight();
                int offset = AppUtils2.getScreenRealHeight() - rootHeight - AppUtils2.getStatusBarHeight();
                ViewUtils2.setMargins(0, offset - posX, 0, 0, guideDialog.rootView);
                ViewUtils2.setMargins(posY, 0, 0, 0, guideDialog.guideView);
        }
    }
}
