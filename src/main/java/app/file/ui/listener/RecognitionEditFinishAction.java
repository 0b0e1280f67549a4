/*
 * Runs when the recognition edit flow finishes. It checks whether to show the evaluation dialog,
 * closes the scan file list screen, then releases the DocumentImageProcessor service and finishes
 * the edit screen.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import app.raltevel.api.DocumentImageProcessor;
import app.file.share.task.EvaluateControl;
import app.util2.AppUtils;

public class RecognitionEditFinishAction implements Action {
    public final TextRecognitionResultEditActivity activity;

    public RecognitionEditFinishAction(TextRecognitionResultEditActivity outer) {
        super();
        this.activity = outer;
    }

    @Override
    public void run() {
        EvaluateControl.checkNeedToShowEvaluateDialog();
        // 关闭ScanFileListActivity
        AppUtils.finishActivity(ScanFileListActivity.class);
        DocumentImageProcessor processor = ServiceManager.get(DocumentImageProcessor.class);
        // With no processor registered it only logs and returns, so the edit screen stays open in
        // that case.
        if (processor == null) {
            LogUtils.info(true, "RecognitionResultEditForSingleActivity", "createFolderSuccess: scan model api is null");
            return;
        }
        // The release happens before finish, so the processor is released while the screen is
        // still alive.
        processor.release();
        activity.finish();
    }
}
