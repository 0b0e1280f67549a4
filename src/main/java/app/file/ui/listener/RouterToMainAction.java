/*
 * Router action that finishes ScanFileListActivity through CommonUtils and then releases the
 * DocumentImageProcessor service obtained from ServiceManager. When the lookup returns null, it
 * only logs a debug line under the activity's tag.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.common.utils.CommonUtils;
import app.raltevel.api.DocumentImageProcessor;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

public final class RouterToMainAction implements Action {

    public final ScanFileListActivity activity;

    public RouterToMainAction(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonUtils.finishActivity(ScanFileListActivity.class);
        DocumentImageProcessor service = ServiceManager.get(DocumentImageProcessor.class);
        // release is called only when the lookup found a service.
        if (service == null) {
            LogUtils.debug(true, activity.tag, "routerToMain: scan model api is null");
        } else {
            service.release();
        }
    }
}
