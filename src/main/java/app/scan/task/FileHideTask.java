/*
 * Deletes one picture in the background and then asks the paper erasure screen to refresh the row
 * at the given position. The refresh is posted to the presenter's main handler, so the view is
 * only touched on that handler's thread. It is skipped when the presenter has no handler.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasurePresenter;
import android.os.Handler;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.scan.file.business.ScanFileUtils;

public final class FileHideTask implements Runnable {
    public final ScanFile scanFile;
    public final PaperErasurePresenter presenter;
    public final int position;

    public FileHideTask(ScanFile scanFile, PaperErasurePresenter paperErasurePresenter, int position) {
        this.scanFile = scanFile;
        this.presenter = paperErasurePresenter;
        this.position = position;
    }

    @Override
    public final void run() {
        ScanFile scanFile = this.scanFile;
        PaperErasurePresenter paperErasurePresenter = this.presenter;
        int position = this.position;
        // Deletion finishes before the refresh is posted, so the row is redrawn from the updated
        // data.
        ScanFileUtils.deletePicture(scanFile, false);
        Handler handler = paperErasurePresenter.getMainHandler();
        if (handler != null) {
            handler.post(new ItemRefreshTask(paperErasurePresenter, position));
        }
    }
}
