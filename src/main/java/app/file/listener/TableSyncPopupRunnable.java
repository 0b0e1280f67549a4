/*
 * Switches the table item's editing activity into select mode, but only if the item's activity
 * still exists and is neither finishing nor destroyed when this runs.
 */
package app.file.listener;

import android.app.Activity;

import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTableResultItem;

import app.common.ActivityUtils;

public class TableSyncPopupRunnable implements Runnable {
    public final SlideTableResultItem item;

    public TableSyncPopupRunnable(SlideTableResultItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        Activity activity = item.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }

        item.editActivity.onSelectModeChanged(true);
    }
}
