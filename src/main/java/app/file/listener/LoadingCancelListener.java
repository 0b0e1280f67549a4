/*
 * On a cancel from the loading dialog, it looks up the CloudManager service, calls initialize() on
 * it, and then dismisses the fragment's loading dialog.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.cloud.api.CloudManager;

// 加载取消监听器
public class LoadingCancelListener implements LoadingDialog.Builder.CancelListener {
    public final FolderClassifyFragment fragment;

    public LoadingCancelListener(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        // The dismiss comes after initialize() returns. If the lookup or initialize throws, the
        // dialog stays up.
        CloudManager cloudManager = ServiceManager.get(CloudManager.class);
        cloudManager.initialize();
        fragment.loadingDialog.dismiss();
    }
}
