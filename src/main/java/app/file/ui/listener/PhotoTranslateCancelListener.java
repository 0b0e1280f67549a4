/*
 * Cancel callback of the photo translate loading dialog. When the presenter's current path is
 * "translation_calling", that tag is added to the presenter's active tags and requests under the
 * tag are cancelled on the recognition client.
 */
package app.file.ui.listener;

import app.network.task.RecognitionClient;
import app.scan.task.OfficeExportPresenter;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

public final class PhotoTranslateCancelListener implements LoadingDialog.Builder.CancelListener {
    public final PhotoTranslateActivity activity;

    public PhotoTranslateCancelListener(PhotoTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        OfficeExportPresenter officeExportPresenter = this.activity.presenter;
        String currentPath = officeExportPresenter.currentPath;
        // Any other path, including null, leaves running work untouched.
        if (currentPath != null && currentPath.equals("translation_calling")) {
            // The tag is recorded on the presenter before the cancel is issued.
            officeExportPresenter.activeTags.add("translation_calling");
            RecognitionClient.getInstance().cancelByTag("translation_calling");
        }
    }
}
