package app.file.ui.listener;

import app.cloud.api.CloudManager;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

/**
 * Cancel handler for the list screen's loading dialog. It first calls initialize on the
 * CloudManager service obtained from ServiceManager, then dismisses the activity's loading dialog,
 * which must be non-null.
 */
public class ScanFileCancelListener implements LoadingDialog.Builder.CancelListener {
    public final ScanFileListActivity activity;

    public ScanFileCancelListener(ScanFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ServiceManager.get(CloudManager.class).initialize();
        this.activity.loadingDialog.dismiss();
    }
}
