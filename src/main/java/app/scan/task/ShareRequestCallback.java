package app.scan.task;

import app.file.store.TextConvertCallback;
import app.util.StringUtil;
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;

/**
 * Passes text conversion results on to sharing. A failure is shown as error 1005 with the server
 * code and message on the main handler, if a view is still attached. A success is handed to
 * ShareConvertResultTask on the main handler.
 */
public class ShareRequestCallback implements TextConvertCallback {
    public ShareRequestCallback(ScanCompletePresenter scanCompletePresenter, String str,
            ScanCompletePresenter.ShareType shareType) {
        this.presenter = scanCompletePresenter;
        this.text = str;
        this.shareType = shareType;
    }

    @Override
    public void onFailure(int i, String str) {
        this.presenter.mainHandler.post(() -> {
            if (this.presenter.view != null) {
                this.presenter.view.showErrorCode(1005, StringUtil.concatWithTwoStrings("code:", i, ", msg:", str));
            }
        });
    }

    @Override
    public void onSuccess(int i, String str) {
        this.presenter.mainHandler.post(new ShareConvertResultTask(this, str, this.text, this.shareType));
    }

    public final ScanCompletePresenter presenter;
    public final ScanCompletePresenter.ShareType shareType;
    public final String text;
}
