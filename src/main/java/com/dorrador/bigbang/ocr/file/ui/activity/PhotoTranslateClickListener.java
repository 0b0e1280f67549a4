/*
 * Click handler for the photo translate screen, with type choosing the action. Type 0 loads the
 * original photo, but only when online. Types 1 and 2 are debounced, report an event and start the
 * translate task. Any other type opens the scan page.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.resource.R;

public final class PhotoTranslateClickListener implements View.OnClickListener {
    public final int type;
    public final PhotoTranslateActivity activity;

    public PhotoTranslateClickListener(PhotoTranslateActivity photoTranslateActivity, int type) {
        this.type = type;
        this.activity = photoTranslateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoTranslateActivity photoTranslateActivity = this.activity;
        switch (this.type) {
            case 0: {
                photoTranslateActivity.getClass();
                // When offline, a toast is shown and the photo is not loaded.
                if (!AppUtils2.isNetworkConnected()) {
                    ToastUtils.showToast(AppUtils2.getStringRes(R.string.sync_no_net_tip));
                    return;
                }
                photoTranslateActivity.loadOriginalPhoto();
                return;
            }
            case 1: {
                photoTranslateActivity.getClass();
                // Taps that isFastClick(500L) rejects do nothing, not even the event report.
                if (!ClickUtils2.isFastClick(500L)) {
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras("export_origin", photoTranslateActivity.buildFileParams());
                    photoTranslateActivity.startTranslateTask(null, false);
                    return;
                }
                return;
            }
            case 2: {
                photoTranslateActivity.getClass();
                if (!ClickUtils2.isFastClick(500L)) {
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras("export_trans", photoTranslateActivity.buildFileParams());
                    // This differs from type 1 only in the event name and in passing true as the
                    // second argument of startTranslateTask.
                    photoTranslateActivity.startTranslateTask(null, true);
                    return;
                }
                return;
            }
            default: {
                // This is reached for any type above 2 and has no debounce.
                photoTranslateActivity.openScanPage();
                return;
            }
        }
    }
}
