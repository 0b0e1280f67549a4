/*
 * Handles a click on the adjust control. It reports the click with the activity's picture-id
 * parameters, creates the adjust popup and stores it on the activity, then posts a runnable to the
 * activity's handler that shows the popup.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.file.ui.popup.AdjustPopupWindow;
import app.report.EventReporter;

public class A4AdjustClickListener2 implements View.OnClickListener {
    public final A4AdjustActivity activity;

    public A4AdjustClickListener2(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PluginAgent.onClick(view);

        EventReporter instance = EventReporter.instance;
        int flag = A4AdjustActivity.adjustFlag;

        instance.reportBtnWithMapShare("adjust", this.activity.buildPicIdParams());
        // The popup is built only on the first click and kept in the activity field, so later
        // clicks reuse it and its AddPageActionCallback.
        if (this.activity.adjustPopup == null) {
            AdjustPopupWindow popupWindow = new AdjustPopupWindow(this.activity, Boolean.FALSE, new AddPageActionCallback(this.activity));
            this.activity.adjustPopup = popupWindow;
        }

        // Showing is deferred to the handler's queue instead of being done inside the click
        // callback.
        this.activity.handler.post(new ShowDropDownRunnable(this.activity));

    }
}
