package com.dorrador.bigbang.ocr.file.utils;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ShareType;
import com.dorrador.bigbang.ocr.file.views.CustomShareToDialog;

/**
 * Shows the custom share dialog built from title and subtitle. The subtitle is also the target the
 * listener shares directly. Action 0 attaches listener mode 1, and any other action attaches mode
 * 0.
 */
public final class ShareDialogRunnable implements Runnable {
    public final int action;
    public final ShareHandler owner;
    public final String title;
    public final String subtitle;
    public final ShareType shareType;

    public ShareDialogRunnable(ShareHandler shareHandler, String str, String str2, ShareType shareType, int i) {
        this.action = i;
        this.owner = shareHandler;
        this.title = str;
        this.subtitle = str2;
        this.shareType = shareType;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                ShareHandler shareHandler = this.owner;
                String str = this.title;
                String str2 = this.subtitle;
                ShareType shareType2 = this.shareType;
                Dialog dialog = shareHandler.getCustomShareDialog();
                // Only one dialog at a time. If one is already showing, nothing happens and no
                // popup is reported.
                if (dialog == null || !dialog.isShowing()) {
                    VCodeTracker.INSTANCE.reportRenamePopup("share_app", true);
                    shareHandler.setCustomShareDialog(new CustomShareToDialog(shareHandler.getContext(), str, str2));
                    shareHandler.getCustomShareDialog().setOnItemClick(new ShareTargetClickListener(shareHandler, shareType2, str2, 1));
                    shareHandler.getCustomShareDialog().show();
                    return;
                }
                return;
            default:
                ShareHandler shareHandler2 = this.owner;
                String str3 = this.title;
                String str4 = this.subtitle;
                ShareType shareType3 = this.shareType;
                Dialog dialog2 = shareHandler2.getCustomShareDialog();
                if (dialog2 == null || !dialog2.isShowing()) {
                    VCodeTracker.INSTANCE.reportRenamePopup("share_app", true);
                    shareHandler2.setCustomShareDialog(new CustomShareToDialog(shareHandler2.getContext(), str3, str4));
                    shareHandler2.getCustomShareDialog().setOnItemClick(new ShareTargetClickListener(shareHandler2, shareType3, str4, 0));
                    shareHandler2.getCustomShareDialog().show();
                    return;
                }
                return;
        }
    }
}
