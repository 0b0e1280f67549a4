/*
 * Switches A4AdjustActivity from color editing to rotate/crop editing for page i. It hides the
 * color controls, calls backupOrRestoreFiles, slides out the top bar and bottom button, and
 * changes the status. Then, when a crop controller exists, it loads the file group at currentIndex
 * into the controller and the crop pager and aligns both on i. Outside COLOR_EDIT a call does
 * nothing.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.file.ui.adapter.A4CropPagerAdapter;

import app.common2.AppUtils2;

import java.util.List;

public final class ColorEditSwitcher {
    public final A4AdjustActivity activity;

    public ColorEditSwitcher(A4AdjustActivity a4AdjustActivity) {
        this.activity = a4AdjustActivity;
    }

    public final void switchToRotateCrop(int i) {
        A4AdjustActivity a4AdjustActivity = this.activity;
        if (a4AdjustActivity.status == A4AdjustActivity.Status.COLOR_EDIT) {
            a4AdjustActivity.mCropPagerRecyclerView.setVisibility(View.INVISIBLE);
            ViewUtils2.setVisibility(8, a4AdjustActivity.colorPanel);
            ViewUtils2.setVisibility(8, a4AdjustActivity.ckColorBatch);
            a4AdjustActivity.ckColorTips.setVisibility(View.GONE);
            a4AdjustActivity.backupOrRestoreFiles(true, false);
            AppUtils2.slideOutPair(a4AdjustActivity.mTopBar, a4AdjustActivity.mBottomBtn);
            // The status changes before the crop views are loaded, and any later call finds
            // ROTATE_CROP_EDIT and returns at the guard.
            a4AdjustActivity.status = A4AdjustActivity.Status.ROTATE_CROP_EDIT;
            ColorAdjustCropController cropController = a4AdjustActivity.cropController;
            if (cropController != null) {
                cropController.setScanFiles(a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex));
                A4CropPagerAdapter a4CropPagerAdapter = a4AdjustActivity.cropPagerAdapter;
                // The adapter is given the controller's list reference and refreshed before the
                // scroll, so the pager shows that group when it moves to position i.
                a4CropPagerAdapter.scanFiles = (List) a4AdjustActivity.cropController.scanFiles;
                a4CropPagerAdapter.notifyDataSetChanged();
                a4AdjustActivity.mCropPagerRecyclerView.scrollToPosition(i);
                // The pager position and the controller index are both set to i before
                // updateIndexAndArrows runs.
                a4AdjustActivity.cropController.currentIndex = i;
                a4AdjustActivity.cropController.setCropVisible(true);
                a4AdjustActivity.updateIndexAndArrows();
            }
            // Posted even when there is no crop controller, 300 ms after the switch.
            a4AdjustActivity.mCropPagerRecyclerView.postDelayed(new A4AdjustRunnable(a4AdjustActivity, 0), 300L);
        }
    }
}
