/*
 * Routes a tap on the activity's scroll menu. Taps within 500 ms of the previous one are dropped.
 * Items whose color is 6 go through ScanFileUtils.runWithServiceCallback with 9 and an
 * A4AdjustScrollRunnable, and the rest go straight to onMenuItemSelected.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScrollMenuAdapter;

import app.common.ClickThrottle;
import app.scan.file.business.ScanFileUtils;

/**
 * Handles menu item clicks in A4AdjustActivity, ignoring clicks within 500 ms of the last one.
 */
public final class A4AdjustItemClickListener implements ScrollMenuAdapter.OnItemClickListener {
    public final A4AdjustActivity activity;

    public A4AdjustItemClickListener(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        A4AdjustActivity adjustActivity = this.activity;
        if (ClickThrottle.isWithinInterval(500L)) {
            return;
        }

        // position indexes menuItems directly, so it must lie within that list.
        if (adjustActivity.menuItems.get(position).getColor() == 6) {
            ScanFileUtils.runWithServiceCallback(adjustActivity, 9, new A4AdjustScrollRunnable(adjustActivity, position));
        } else {
            adjustActivity.onMenuItemSelected(position);
        }
    }
}
