/*
 * Runs one of four deferred UI actions on A4AdjustActivity, chosen by the type given at
 * construction: show the crop pager, show the colour tips, resync the current group and apply its
 * pending colour, or refresh watermarks.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

public final class A4AdjustRunnable implements Runnable {
    public final int type;
    public final A4AdjustActivity activity;

    public A4AdjustRunnable(A4AdjustActivity a4AdjustActivity, int type) {
        this.type = type;
        this.activity = a4AdjustActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        A4AdjustActivity a4AdjustActivity = this.activity;
        switch (this.type) {
            case 0:
                // 0 is View.VISIBLE, so this shows the crop pager list.
                ViewUtils2.setVisibility(0, a4AdjustActivity.mCropPagerRecyclerView);
                return;
            case 1:
                // The tips appear only while the batch checkbox is visible; otherwise nothing
                // changes.
                if (a4AdjustActivity.ckColorBatch.getVisibility() == View.VISIBLE) {
                    a4AdjustActivity.ckColorTips.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2: {
                // The group index is re-read from the activity's position before refreshing. A
                // pending colour is then applied only when that group is non-empty and its first
                // file's applyColorStatus is 0, the same rule used on a page swipe.
                a4AdjustActivity.currentIndex = a4AdjustActivity.getCurrentPosition();
                a4AdjustActivity.refreshCurrentFile();
                if (a4AdjustActivity.fileList.size2() > a4AdjustActivity.currentIndex && a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex) != null && a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex).size() > 0 && ((ScanFile) a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex).get(0)).getApplyColorStatus() == 0) {
                    ((A4AdjustViewModel)a4AdjustActivity.viewModel).applyColorToFiles(((ScanFile) a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex).get(0)).getColor(), a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex), null, a4AdjustActivity.currentIndex, a4AdjustActivity.batchApply);
                    return;
                }
                return;
            }
            default: {
                // Any type above 2 ends up here.
                a4AdjustActivity.refreshWatermarks();
                return;
            }
        }
    }
}
