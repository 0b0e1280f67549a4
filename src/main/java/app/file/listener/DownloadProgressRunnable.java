/*
 * Runnable that sets the download_ing string resource as the message of the loading dialog,
 * reached through the listener's fragment, and then shows the dialog.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.R;

import app.common.FileUtils;

public final class DownloadProgressRunnable implements Runnable {
    public final FolderDownloadListener f;
    public DownloadProgressRunnable(FolderDownloadListener folderDownloadListener) {
        this.f = folderDownloadListener;
    }
    @Override
    public final void run() {
        this.f.fragment.loadingDialog.setMessage(FileUtils.getString(R.string.download_ing));
        this.f.fragment.loadingDialog.show();
    }
}
