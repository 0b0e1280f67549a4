/*
 * Handles clicks on the two signing entries of the color adjust screen. Index 0 reports
 * "handwrite_sign" and opens the signature screen for a result. Any other index reports
 * "scan_sign" and opens the scan/shoot page, passing the page params along.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.xiaojinzi.component.impl.Router;

public final class ColorAdjustClickListener4 implements View.OnClickListener {
    public final ColorAdjustCallbacks owner;
    public final int caseIndex;

    public ColorAdjustClickListener4(ColorAdjustCallbacks owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View p) {
        switch (caseIndex) {
            case 0:
                ColorAdjustCallbacks callbacks = owner;
                ColorAdjustActivity activity = callbacks.activity;
                // The signature controller stops updating before the signature screen opens. Its result comes
                // back through ActivityResultCallback2 kind 0.
                activity.signController.updatesEnabled = false;
                VCodeTracker.INSTANCE.reportFileWithExtras("handwrite_sign", activity.buildPageParams());
                // The router picks a random request code, and the reply is routed to the callback
                // object rather than to onActivityResult.
                Router.with(activity)
                        .host("file")
                        .path("hm_signature_activity")
                        .requestCodeRandom()
                        .forwardForResult(new ActivityResultCallback2(callbacks, 0));
                break;
            // This branch forwards without waiting for a result, so nothing comes back to this
            // screen.
            default:
                ColorAdjustCallbacks owner = ColorAdjustClickListener4.this.owner;
                VCodeTracker.INSTANCE.reportFileWithExtras("scan_sign", owner.activity.buildPageParams());
                // buildPageParams is called again here, so the extra comes from a separate call
                // from the one used for the report.
                Router.with(owner.activity).hostAndPath("scan/shoot").putSerializable("params", owner.activity.buildPageParams()).forward();
        }
    }
}
