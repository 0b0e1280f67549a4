/*
 * Sets the file-choose activity's adapter to the localized downloading message and shows it. It
 * reaches the activity through the download listener it was created with.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.R;

import app.common.FileUtils;

public final class DownloadRunnable implements Runnable {
    public final FileChooseDownloadListener host;

    public DownloadRunnable(FileChooseDownloadListener host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.activity.adapter.setMessage(FileUtils.getString(R.string.download_ing));
        host.activity.adapter.show();
    }
}
