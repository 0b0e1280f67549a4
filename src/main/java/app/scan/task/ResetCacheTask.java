/*
 * Empties a ScanFilePresenter's byte cache and calls release on every TransformationModel in its
 * file cache. The file cache keeps its entries afterwards; only the byte cache is cleared.
 */
package app.scan.task;

import app.scan.signature.TransformationModel;

import java.util.Iterator;

public final class ResetCacheTask implements Runnable {
    public ResetCacheTask(ScanFilePresenter scanFilePresenter) {
        this.owner = scanFilePresenter;
    }

    @Override
    public final void run() {
        ScanFilePresenter scanFilePresenter = this.owner;
        scanFilePresenter.byteCache.clear();
        Iterator<TransformationModel> it = scanFilePresenter.fileCache.values().iterator();
        while (it.hasNext()) {
            it.next().release();
        }
    }

    public final ScanFilePresenter owner;
}
