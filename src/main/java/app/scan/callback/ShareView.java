/*
 * View contract for sharing. It shows the share choice by ScanCompletePresenter.ShareType and file
 * name, and declares start, progress and end callbacks for the share work.
 */
package app.scan.callback;

import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;
import file.selection.ScanFileList;

import mvp.view.DialogView;

public interface ShareView extends DialogView {
    void showShare(ScanCompletePresenter.ShareType shareType, String shareFileName);

    void showFileList(ScanFileList fileList);

    void onShareStart();

    void updateProgress(int progress, int count);

    void onShareEnd();

    void showMessage(int messageId, String message);

    void dismissShare();
}
