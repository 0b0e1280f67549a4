/*
 * Routes clicks from several screens through one listener. The type code given at construction
 * picks the action, and the payload is cast to the object that action needs. Types 0 and 1 ignore
 * clicks repeated within 500 ms. Type 4 and any type above it report a try-photo button event
 * before queuing a recognize action on the UI thread.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

public final class ClickDispatcher3 implements View.OnClickListener {
    public final int type;
    public final Object payload;

    /**
     * The payload must match the type, or the cast in onClick throws ClassCastException; for
     * example, type 3 needs a FileChooseActivity.
     */
    public ClickDispatcher3(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.payload;
        switch (this.type) {
            case 0: {
                if (ClickUtils2.isFastClick(500L)) {
                    return;
                }
                // For type 0 the payload is a runnable that holds the A4 adjust screen, and the
                // click opens that screen's printer dialog.
                A4AdjustActivity a4AdjustActivity = ((A4AdjustRunnable2) obj).activity;
                a4AdjustActivity.showPrinterDialog();
                return;
            }
            case 1: {
                if (ClickUtils2.isFastClick(500L)) {
                    return;
                }
                ColorAdjustActionRunnable activityRef = (ColorAdjustActionRunnable) obj;
                // After sign-in (code 9) the guided filter is applied, as the filter tab's kind 11 does.
                ColorAdjustActionRunnable callback = new ColorAdjustActionRunnable(activityRef.activity, 11);
                app.scan.file.business.ScanFileUtils.runWithServiceCallback(activityRef.activity, 9, callback);
                return;
            }
            case 2:
                ((Runnable) obj).run();
                return;
            case 3:
                ((FileChooseActivity) obj).finish();
                return;
            case 4: {
                VCodeTracker.INSTANCE.reportPageBtn("try_photo");
                int defaultInt = ScanCompleteActivity.DEFAULT_INT;
                Activity activity = (ScanCompleteActivity) obj;
                activity.getClass();
                // Kind 8 with the tag recognize runs on the main thread for the scan completion
                // screen; the word completion screen uses kind 13 with the same tag below.
                activity.runOnUiThread(new ActivityActionRunnable3(activity, "recognize", 8));
                return;
            }
            // Every type other than 0 to 4 is treated as the word completion screen.
            default: {
                VCodeTracker.INSTANCE.reportPageBtn("try_photo");
                int defaultInt = WordCompleteActivity.DEFAULT_INDEX;
                Activity activity = (WordCompleteActivity) obj;
                activity.getClass();
                activity.runOnUiThread(new ActivityActionRunnable3(activity, "recognize", 13));
                return;
            }
        }
    }
}
