/*
 * Dispatches three buttons on the old picture result screen by type. Type 0 starts a retake of the
 * current page in the scanner, type 1 runs the confirm-back handler with the clicked view, and any
 * other type saves and exits with false.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.os.Parcelable;
import android.view.View;

import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.xiaojinzi.component.impl.Router;

public final class OldPicResultClickListener implements View.OnClickListener {
    public final int type;
    public final OldPicResultActivity activity;

    public OldPicResultClickListener(OldPicResultActivity oldPicResultActivity, int i) {
        this.type = i;
        this.activity = oldPicResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OldPicResultActivity oldPicResultActivity = this.activity;
        switch (this.type) {
            case 0: {
                int completeId = OldPicResultActivity.DEFAULT_COMPLETE_ID;
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_confirm_rephoto_define");
                // The screen's resume time is copied into the shared cache time before the screen
                // is left.
                DrawUtils.cacheTime = oldPicResultActivity.resumeTime;
                // The whole page list is stored under the route key first, so the scanner opened
                // next can read it from ScanFileListTransManager.
                ScanFileListTransManager.INSTANCE.putDataList("scan/main", oldPicResultActivity.scanFiles);
                // currentPosition must be a valid index into scanFiles, because it is sent as
                // retake_pos and also picks the page sent as retake.
                Router.with(oldPicResultActivity).hostAndPath("scan/main").putString("type", "type_retake").putBoolean("is_from_album", false).putInt("retake_pos", oldPicResultActivity.currentPosition).putString("retake_from", "retake_from_activity_old_picture").putString("document_type", oldPicResultActivity.documentType).putBoolean("is_from_detail", oldPicResultActivity.fromFolder).putParcelable("retake", (Parcelable) oldPicResultActivity.scanFiles.get(oldPicResultActivity.currentPosition)).forward();
                return;
            }
            case 1:
                oldPicResultActivity.onConfirmBackPressed(view);
                return;
            default:
                oldPicResultActivity.saveAndExit(false);
                return;
        }
    }
}
