/*
 * Runs once a folder has been created from the color adjust screen. It checks whether the evaluate
 * dialog should be shown, then looks up the document image processor service. If the service is
 * present, it releases it and finishes the activity.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import app.raltevel.api.DocumentImageProcessor;
import app.file.share.task.EvaluateControl;

/**
 * 彩色调整
 */
public final class ColorAdjustCreateFolderAction implements Action {

    public final ColorAdjustActivity activity;

    public ColorAdjustCreateFolderAction(ColorAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ColorAdjustActivity colorAdjustActivity = activity;

        EvaluateControl.checkNeedToShowEvaluateDialog();

        DocumentImageProcessor readyScanImageProcessorManager = ServiceManager.get(DocumentImageProcessor.class);
        // With no service, the only effect is a call to LogUtils.a, so the activity is not
        // finished.
        if (readyScanImageProcessorManager == null) {
            LogUtils.a(true, "ColorAdjustActivity", "<createFolderSuccess> scan model api is null");

        } else {
            // Release comes before finish so the processor is freed while the activity still
            // exists.
            readyScanImageProcessorManager.release();
            colorAdjustActivity.finish();
        }
    }
}
