/*
 * Parses a share response string with the presenter's Gson into an UploadWordOfPdfResult and
 * reports each failure to the view with its own code. 1001 is a parse exception, 1002 a null
 * result, 1003 a non-zero server code and 1004 a missing base64 payload. On success the payload is
 * saved to a file and the presenter is told it exists. The view then receives the path with the
 * share type.
 */
package app.scan.task;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.base.bean.UploadWordOfPdfResult;
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;

public final class WordExportTask implements Runnable {
    public final ShareRequestCallback owner;
    public final String base64Docx;
    public final String fileName;
    public final ScanCompletePresenter.ShareType shareType;

    public WordExportTask(ShareRequestCallback owner, String base64Docx, String fileName, ScanCompletePresenter.ShareType shareType) {
        this.owner = owner;
        this.base64Docx = base64Docx;
        this.fileName = fileName;
        this.shareType = shareType;
    }

    @Override
    public final void run() {
        UploadWordOfPdfResult result;
        try {
            result = owner.presenter.gson.fromJson(base64Docx, UploadWordOfPdfResult.class);
        } catch (Exception e) {
            owner.presenter.view.onShareFailed(1001,
                    AppUtils.builderOf("parse UploadWordOfPdfResult exception:").append(e.toString()).toString());
            return;
        }
        if (result == null) {
            owner.presenter.view.onShareFailed(1002, "recognizeResult is null");
        } else if (result.getCode() != 0) {
            owner.presenter.view.onShareFailed(1003,
                    AppUtils.builderOf("code:").append(result.getCode()).append(", message:").append(result.getMsg())
                    .toString());
        } else {
            // A zero code with no result object or no docx field falls through to the 1004 failure
            // below.
            if (result.getResult() != null) {
                String docxBase64 = result.getResult().getDocx_b64();
                if (docxBase64 != null) {
                    String path = AppUtils.concatWithPrefix("/", fileName, ".pdf",
                            AppUtils.appendAndBuild(new StringBuilder(), "/ScanOfficer/", "pdf/"));
                    app.util2.AppUtils.saveBase64ToFile(docxBase64, path, "10094_7", "10094_7_5");
                    ScanCompletePresenter.onFileGenerated(owner.presenter, path);
                    // The early return keeps the success path from also reaching the 1004 report.
                    owner.presenter.view.onShareFileReady(shareType, path);
                    return;
                }
            }
            owner.presenter.view.onShareFailed(1004, "can not get base64File");
        }
    }
}
