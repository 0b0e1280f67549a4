/*
 * Observable source that, on subscribe, deletes the given ScanFiles through ScanFileManager, then
 * emits a single true and completes.
 */
package app.scan.sync.task;

import app.file.dao2.ScanFileManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScanFileListSaveSubscriber implements ObservableOnSubscribe {
    public final List scanFiles;

    public ScanFileListSaveSubscriber(List scanFiles) {
        this.scanFiles = scanFiles;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        List scanFiles = this.scanFiles;
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // A null or empty list skips the delete, yet true is still emitted, so subscribers cannot
        // tell whether anything was removed.
        if (scanFiles != null) {
            if (!scanFiles.isEmpty()) {
                ScanFileManager.getInstance().deleteScanFiles(scanFiles);
            }
        }
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }
}
