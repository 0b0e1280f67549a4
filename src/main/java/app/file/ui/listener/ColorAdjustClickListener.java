/*
 * Click handler for the adjust button on the color adjust screen. It reports the click with the
 * activity's event parameters. On first use it creates the adjust popup, wired to
 * ColorAdjustActions, and caches it on the activity. It then posts ColorAdjustPopupRunnable to the
 * root layout.
 */
package app.file.ui.listener;

import android.view.View;

import app.file.ui.popup.AdjustPopupWindow;
import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class ColorAdjustClickListener implements View.OnClickListener {
    public final ColorAdjustActivity activity;

    public ColorAdjustClickListener(ColorAdjustActivity colorAdjustActivity) {
        this.activity = colorAdjustActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PluginAgent.onClick(view);
        EventReporter.instance.reportBtnWithMapShare("adjust", this.activity.getEventParams());
        // Because the popup is stored in the activity field, it is built once and reused on later
        // clicks.
        if (this.activity.adjustPopupWindow == null) {
            ColorAdjustActivity colorAdjustActivity = this.activity;
            Boolean bool = Boolean.FALSE;
            colorAdjustActivity.adjustPopupWindow = new AdjustPopupWindow(colorAdjustActivity, bool, new ColorAdjustActions(this.activity));
        }
        // Posting defers the runnable to a later pass of the root layout's message queue, after
        // the popup field has been set.
        this.activity.rootLayout.post(new ColorAdjustPopupRunnable(this.activity));
    }
}
