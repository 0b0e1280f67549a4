/*
 * Runnable that shows ColorAdjustActivity's AI filter guide dialog beside the filter list's third
 * child, wires its click to a mode switch, and records in preferences once the guide is dismissed.
 */
package app.file.ui.listener;

import android.content.DialogInterface;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.common.ClickThrottle;
import app.common.DisplayUtils;
import app.scan.file.business.ScanFileUtils;
import app.storage.KeyValueStore;

public class ShowAiFilterGuideTask implements Runnable {
    public final ColorAdjustActivity this$0;

    public ShowAiFilterGuideTask(ColorAdjustActivity colorAdjustActivity) {
        this.this$0 = colorAdjustActivity;
    }

    @Override
    public void run() {
        int[] iArr = new int[2];
        View view = this.this$0.recyclerView.getLayoutManager().getChildAt(2);
        // If the third child is not laid out, nothing is shown and no dismiss listener is set.
        if (view == null) {
            return;
        }
        view.getLocationInWindow(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        int relativeBottom = DisplayUtils.getScreenHeight();
        // x is the child's left edge plus dp_12 in pixels; y is the gap from the child's bottom to
        // the screen bottom, e.g. screen 2000, top 1700, height 150 gives 150.
        int width = (i + this.this$0.getResources().getDimensionPixelSize(R.dimen.dp_12)) - 0;
        int relativeBottom2 = ((relativeBottom - i2) - view.getHeight()) - 0;
        LogUtils.debug("guide  " + width + " " + relativeBottom2);
        this.this$0.guideDialog.showAt(width, relativeBottom2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PluginAgent.onClick(view);
                // Taps within 500 ms of the last are ignored; otherwise switchMode(2) runs through
                // runWithServiceCallback with 9.
                if (!ClickThrottle.isWithinInterval(500L)) {
                    ScanFileUtils.runWithServiceCallback(ShowAiFilterGuideTask.this.this$0, 9, new Runnable() {
                        @Override
                        public void run() {
                            ColorAdjustActivity colorAdjustActivity = ShowAiFilterGuideTask.this.this$0;
                            colorAdjustActivity.switchMode(2);
                        }
                    });
                }
            }
        });
        this.this$0.guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                // The flag is written on any dismissal, not only after the guide is tapped.
                KeyValueStore.CacheConfig.PreferenceStore.putBoolean("show_first_time_ai_filter_guide", true);
            }
        });
    }
}
