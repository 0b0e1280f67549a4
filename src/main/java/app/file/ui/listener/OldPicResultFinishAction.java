/*
 * Closes the old-picture result activity and then releases the document image processor.
 */
package app.file.ui.listener;

import app.raltevel.api.DocumentImageProcessor;
import com.dorrador.bigbang.ocr.file.ui.activity.OldPicResultActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

/**
 * finish 操作事件回调
 */
public final class OldPicResultFinishAction implements Action {
    private final OldPicResultActivity activity;

    public OldPicResultFinishAction(OldPicResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The activity finishes before release. This requires a registered DocumentImageProcessor,
        // because the lookup result is cast and called without a check.
        activity.finish();
        ((DocumentImageProcessor) ServiceManager.get(DocumentImageProcessor.class)).release();
    }
}
