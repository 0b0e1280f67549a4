/*
 * When the share handler reports completion, shares the dialog's files under its file name through
 * the scan-complete presenter, with share type EMPTY.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public final class ScanCompleteShareListener implements CompletionListener {
    public final ScanCompleteActivity activity;

    public ScanCompleteShareListener(ScanCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        ScanCompleteActivity activity = this.activity;
        ScanCompletePresenter presenter = activity.presenter;
        ShareHandler shareDialog = activity.moreShareDialog;
        // The files and name are read at completion time, so whatever the dialog holds then is
        // what gets shared.
        presenter.share(shareDialog.sharedFiles, shareDialog.getFileName(), ScanCompletePresenter.ShareType.EMPTY);
    }
}
