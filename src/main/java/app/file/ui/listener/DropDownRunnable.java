/*
 * Shows the activity's adjust popup as a drop-down under tvAdjust. The x offset of -180 is in raw
 * pixels, while the y offset is converted from -10 dp; adjustPopup must already be non-null.
 */
package app.file.ui.listener;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

public class DropDownRunnable implements Runnable {

    public final TextRecognitionResultEditActivity activity;

    public DropDownRunnable(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adjustPopup.showAsDropDown(activity.tvAdjust, -180, AppUtils.dpToPx(-10.0F));
    }
}
