/*
 * After a folder is created, this records the evaluate control, releases the document image
 * processor and closes the paper erasure activity. If no processor is registered, it logs an error
 * and leaves the activity open.
 */
package app.file.ui.listener;

import android.app.Activity;

import app.raltevel.api.DocumentImageProcessor;
import app.file.share.task.EvaluateControl;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

/**
 * 创建目录成功后的回调
 */
public final class PaperErasureCreateFolderAction implements Action {
    private final PaperErasureActivity activity;

    public PaperErasureCreateFolderAction(PaperErasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        // record runs before the service lookup, so it happens even when the lookup fails.
        EvaluateControl.record();
        DocumentImageProcessor api = ServiceManager.get(DocumentImageProcessor.class);
        // The null branch does not finish, so the screen stays open after this error.
        if (api == null) {
            LogUtils.error(true, "PaperErasureActivity", "<createFolderSuccess> scan model api is null");
        } else {
            api.release();
            activity.finish();
        }
    }
}
