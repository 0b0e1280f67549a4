/*
 * Receives a new file name from the share handler, stores it as the activity's customFileName, and
 * passes it to the activity's exporter through setFileName2.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CorrectionRenameListener implements ShareHandler.ShareFileCallback {
    public final CorrectionActivity activity;

    public CorrectionRenameListener(CorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFileReady(String newName) {
        CorrectionActivity activity = this.activity;
        int i = CorrectionActivity.resultPanelHeight;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(newName, "newName");
        activity.customFileName = newName;
        ShareHandler shareHandler = activity.exporter;
        // The exporter must already be set when this callback fires; checkNotNull throws
        // otherwise.
        Intrinsics.checkNotNull(shareHandler);
        shareHandler.setFileName2(newName);
    }
}
