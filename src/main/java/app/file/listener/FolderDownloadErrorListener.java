/*
 * Ignores start, progress, end and single-file sync events, and reacts to only two: a download
 * error, which is logged when the fragment lacks free space, and a folder sync success, which is
 * forwarded to the fragment's static handleFolderSync.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import io.reactivex.disposables.Disposable;

public class FolderDownloadErrorListener implements DownloadListener {
    public final FolderClassifyFragment fragment;

    public FolderDownloadErrorListener(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void start(Disposable disposable) {
    }

    @Override
    public void progress(int downloaded, int remaining) {
    }

    @Override
    public void end() {
    }

    @Override
    public void error(int errorCode, String msg) {
        int previousRequest = FolderClassifyFragment.pendingRequestCode;
        // Only the no-space case is logged, with true passed as the first LogUtils.c argument;
        // every other error is dropped without any UI change.
        if (!fragment.hasEnoughSpace()) {
            LogUtils.c(true, fragment.tag, "<downloadOcrFile> space unavailable");
        }
    }

    @Override
    public void onScanFileSyncSuccess(String id, String path) {
    }

    @Override
    public void onFolderSyncSuccess(String id) {
        FolderClassifyFragment.handleFolderSync(fragment, id);
    }
}
