/*
 * Click handler for the color selection bar of the color adjust screen. Clicks within 500 ms of
 * the last one are dropped. An item whose color is 6 goes through a service callback unless the
 * activity is already authorized; any other item is selected at once.
 */
package app.file.ui.listener;

import android.view.View;

import app.common.ClickThrottle;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScrollMenuAdapter;

import java.util.Objects;

public final class ColorItemClickListener implements ScrollMenuAdapter.OnItemClickListener {
    public final ColorAdjustActivity activity;

    public ColorItemClickListener(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    // 颜色选择栏点击事件
    @Override
    public final void onItemClick(View view, int position) {
        ColorAdjustActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // A true result means this click came inside the 500 ms window, so it is ignored.
        if (ClickThrottle.isWithinInterval(500L)) {
            return;
        }
        if (activity.colorItems.get(position).getColor() == 6 && !activity.isColorAuthorized) {
            // ColorAdjustStepRunnable carries the clicked position into the service callback, so
            // the same item can be handled once that callback runs.
            ScanFileUtils.runWithServiceCallback(activity, 9, new ColorAdjustStepRunnable(activity, position));
        } else {
            // Reached for any color other than 6, or for color 6 once isColorAuthorized is true.
            activity.selectColor(position);
        }
    }
}
