/*
 * Runnable that switches the A4AdjustActivity into signature mode. It updates the toolbar, shows
 * the signature list in place of the pager, hides the batch color controls and tips, and makes the
 * signature adapter editable with the current files and selection. It then animates the bottom bar
 * out.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.CommonUtils;
import app.scan.file.business.ScanFileUtils;
import app.model.ScanList;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

public final class SignatureModeRunnable implements Runnable {
    public final A4AdjustActivity activity;

    public SignatureModeRunnable(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateToolbarState(true, false);
        if (activity.mSignatureRecycler != null) {
            activity.mSignatureRecycler.setVisibility(View.VISIBLE);
        }
        if (activity.mPagerRecyclerView != null) {
            // INVISIBLE rather than GONE keeps the pager's space in the layout while the signature
            // list is shown.
            activity.mPagerRecyclerView.setVisibility(View.INVISIBLE);
        }
        CommonUtils.setViewsVisibility(View.GONE, activity.ckColorBatch, activity.batchColorView);
        activity.ckColorTips.setVisibility(View.GONE);
        activity.signatureAdapter.setEditable(true);
        // The adapter gets a new ScanList built from the activity's files, then the selected
        // index.
        activity.signatureAdapter.setScanFiles(ScanList.create(activity.scanFiles));
        // The selection is set after the files so that the index refers to the new list.
        activity.signatureAdapter.setSelectedIndex(activity.selectedIndex);
        ScanFileUtils.animateViewOut(activity.bottomBar);
    }
}
