/*
 * Runs once a folder has been created from the A4 adjust screen. It first checks whether the
 * evaluate dialog should be shown, then releases the document image processor service and closes
 * the activity. If the service lookup returns null, it passes a message to LogUtils.a and returns,
 * so the activity stays open.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import app.raltevel.api.DocumentImageProcessor;
import app.file.share.task.EvaluateControl;

/**
 * 创建文件夹成功
 */
public class A4CreateFolderAction implements Action {
    public final A4AdjustActivity activity;

    public A4CreateFolderAction(A4AdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EvaluateControl.checkNeedToShowEvaluateDialog();
        DocumentImageProcessor processor = ServiceManager.get(DocumentImageProcessor.class);
        if (processor == null) {
            LogUtils.a(true, "A4AdjustActivity", "createFolderSuccess: scan model api is null");
            return;
        }
        // The processor is released before finish is called, so it is freed even though the screen
        // closes right after.
        processor.release();
        activity.finish();
    }
}
