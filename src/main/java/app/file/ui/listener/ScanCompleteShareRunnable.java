/*
 * Carries out a share request for the scan complete screen by ShareType. WECHAT checks that the
 * target app is installed before sharing the image with the folder name. PDF shows a save-success
 * dialog with a shortened path. Every other type goes to the activity's more-share handler.
 */
package app.file.ui.listener;

import android.text.TextUtils;

import app.common.AppInstallChecker;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;

public final class ScanCompleteShareRunnable implements Runnable {
    private final ScanCompleteActivity activity;
    private final String shareFilePath;
    private final ScanCompletePresenter.ShareType shareType;

    public ScanCompleteShareRunnable(ScanCompleteActivity activity, ScanCompletePresenter.ShareType type, String filePath) {
        this.activity = activity;
        this.shareType = type;
        this.shareFilePath = filePath;
    }

    @Override
    public final void run() {
        ScanCompleteActivity activity = this.activity;
        ScanCompletePresenter.ShareType shareType = this.shareType;
        String filePath = this.shareFilePath;
        // The enum constants are compared by reference, so a null shareType falls through to the
        // final else branch.
        if (ScanCompletePresenter.ShareType.WECHAT == shareType) {
            // The install check is made for the "image/jpg" type; a toast replaces the share if
            // the target is missing.
            if (!AppInstallChecker.isShareTargetInstalled(activity, "image/jpg", "com.tencent.mm")) {
                ToastUtils.showShort(R.string.share_app_msg_not_install_wechat);
            } else {
                // The folder name is read from the view when run executes, not when the request
                // was made.
                new ShareHandler(activity).shareImageToWechat(activity, filePath, activity.folderNameView.getText().toString());
            }
        } else if (ScanCompletePresenter.ShareType.PDF == shareType) {
            // Show the path relative to the external storage root
            String rootPath = AppUtils.getExternalRootPath();
            // String.replace swaps every match. For root "/storage/emulated/0" and path
            // "/storage/emulated/0/Docs/a.pdf", the result is "Sdcard/Docs/a.pdf"; an empty root
            // shows the path unchanged.
            String displayPath = !TextUtils.isEmpty(rootPath) ? filePath.replace(rootPath, "Sdcard") : filePath;
            AppUtils.createConfirmDialog(activity, activity.getString(com.dorrador.bigbang.ocr.file.R.string.save_success),
                    activity.getString(com.dorrador.bigbang.ocr.file.R.string.pdf_save_path, displayPath),
                    activity.getString(com.dorrador.bigbang.ocr.file.R.string.finish),
                    activity.getString(com.dorrador.bigbang.ocr.file.R.string.dialog_btn_view), 0,
                    PdfSaveFinishClickListener.INSTANCE, new PdfViewClickListener(activity, filePath)).show();
        } else {
            ShareHandler handler = activity.moreShareDialog;
            // With no more-share handler, the request is dropped without feedback.
            if (handler != null) {
                // The handler's own host activity and share mode are used, not this activity.
                handler.shareFile(handler.hostActivity, handler.shareMode, filePath);
            }
        }
    }

}
