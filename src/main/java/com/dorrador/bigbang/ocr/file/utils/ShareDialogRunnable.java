/*
 * Opens the custom share dialog with the given title and subtitle unless one is already showing,
 * and wires its item clicks to a ShareTargetClickListener. The two branches differ only in the
 * listener's action code: action 0 passes 1, and every other action passes 0.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ShareType;
import com.dorrador.bigbang.ocr.file.views.CustomShareToDialog;

public final class ShareDialogRunnable implements Runnable {
    public final int action;
    public final ShareHandler owner;
    public final String title;
    public final String subtitle;
    /**
     * Handed on to the click listener, where it decides whether the image-only dispatch path
     * applies.
     */
    public final ShareType shareType;

    public ShareDialogRunnable(ShareHandler shareHandler, String title, String subtitle, ShareType shareType, int action) {
        this.action = action;
        this.owner = shareHandler;
        this.title = title;
        this.subtitle = subtitle;
        this.shareType = shareType;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                ShareHandler shareHandler = this.owner;
                Dialog dialog = shareHandler.getCustomShareDialog();
                // The popup event is reported only when a new dialog is created, not when one is
                // already on screen.
                if (dialog == null || !dialog.isShowing()) {
                    VCodeTracker.INSTANCE.reportRenamePopup("share_app", true);
                    shareHandler.setCustomShareDialog(new CustomShareToDialog(shareHandler.getContext(), title, subtitle));
                    // subtitle is also passed as the listener's target, the string later used by
                    // the direct share fallback.
                    shareHandler.getCustomShareDialog().setOnItemClick(new ShareTargetClickListener(shareHandler, shareType, subtitle, 1));
                    shareHandler.getCustomShareDialog().show();
                    return;
                }
                return;
            default:
                ShareHandler shareHandler2 = this.owner;
                Dialog dialog2 = shareHandler2.getCustomShareDialog();
                if (dialog2 == null || !dialog2.isShowing()) {
                    VCodeTracker.INSTANCE.reportRenamePopup("share_app", true);
                    shareHandler2.setCustomShareDialog(new CustomShareToDialog(shareHandler2.getContext(), title, subtitle));
                    shareHandler2.getCustomShareDialog().setOnItemClick(new ShareTargetClickListener(shareHandler2, shareType, subtitle, 0));
                    shareHandler2.getCustomShareDialog().show();
                    return;
                }
                return;
        }
    }
}
