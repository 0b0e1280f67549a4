/*
 * Starts a retake of the current page from the old-picture result screen. It reports the click and
 * copies the screen's resume time into a shared timestamp. It then stores the whole file list in
 * ScanFileListTransManager under the scan/main key and routes to scan/main with retake flags, the
 * page position, the document type and that page's file.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.OldPicResultActivity;
import com.xiaojinzi.component.impl.Router;

import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import app.util2.AppUtils;
import app.report.EventReporter;

public final class OldPicRetakeClickListener implements View.OnClickListener {
    public final OldPicResultActivity activity;

    public OldPicRetakeClickListener(OldPicResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OldPicResultActivity outer = this.activity;
        EventReporter.INSTANCE.reportBtnDefault("dialog_confirm_rephoto_define");
        // Sets the shared AppUtils.timestamp to this screen's resume time before leaving.
        AppUtils.timestamp = outer.resumeTime;
        // The full list goes through ScanFileListTransManager under the route key, and only the page being
        // retaken is parceled.
        ScanFileListTransManager.INSTANCE.putDataList("scan/main", outer.scanFiles);
        // currentPosition must be a valid index into scanFiles, or get throws before the route is
        // sent.
        Router.with(outer)
                .hostAndPath("scan/main")
                .putString("type","type_retake")
                .putBoolean("is_from_album", false)
                .putInt("retake_pos",outer.currentPosition)
                .putString("retake_from", "retake_from_activity_old_picture")
                .putString("document_type", outer.documentType)
                .putBoolean("is_from_detail", outer.fromFolder)
                .putParcelable("retake",outer.scanFiles.get(outer.currentPosition))
                .forward();
    }
}
