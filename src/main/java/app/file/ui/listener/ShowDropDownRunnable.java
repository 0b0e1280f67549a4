/*
 * Shows the A4 adjust popup window as a drop-down below its anchor view.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

import app.util2.AppUtils;

public class ShowDropDownRunnable implements Runnable {
    public final A4AdjustActivity activity;

    public ShowDropDownRunnable(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The x offset is -150 pixels; the y offset is -10 dp converted to pixels for the device
        // density.
        activity.popupWindow.showAsDropDown(activity.anchorView, -150, AppUtils.dpToPx(-10.0F));
    }
}
