/*
 * Keeps the A4 adjust screen in step with apply-color status updates. For each StatusItemBean it
 * toggles the progress helper, writes the status onto every file of that page, and redraws only
 * that page.
 */
package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.StatusItemBean;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.A4PagerAdapter;

/**
 * Observer that updates the apply-color status of a page's files
 * and refreshes that page in the adapter.
 */
public final class ApplyColorStatusObserver implements Observer {
    public final A4AdjustActivity activity;

    public ApplyColorStatusObserver(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        StatusItemBean bean = (StatusItemBean) obj;
        // Only a status of exactly 100 clears the in-progress flag; every other value, including
        // 0, sets it.
        if (bean.status == 100) {
            activity.progressHelper.setInProgress(false);
        } else {
            activity.progressHelper.setInProgress(true);
        }
        A4PagerAdapter pagerAdapter = activity.pagerAdapter;
        int position = bean.position;
        int status = bean.status;
        // All files in the page's group get the same status, so a page with three files has all
        // three updated before the redraw.
        for (ScanFile file : pagerAdapter.fileGroups.getFiles(position)) {
            file.setApplyColorStatus(status);
        }
        // Only the changed position is rebound, so the other pages keep their state and are not
        // redrawn.
        pagerAdapter.notifyItemChanged(position);
    }
}
