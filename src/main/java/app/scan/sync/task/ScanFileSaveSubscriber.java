/*
 * Observable source that, on subscribe, deletes one ScanFile by wrapping it in a single-item list
 * for ScanFileManager, then emits true and completes.
 */
package app.scan.sync.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.file.dao2.ScanFileManager;

import kotlin.collections.CollectionsKt;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class ScanFileSaveSubscriber implements ObservableOnSubscribe {
    public final ScanFile scanFile;

    public ScanFileSaveSubscriber(ScanFile scanFile) {
        this.scanFile = scanFile;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ScanFile scanFile = this.scanFile;
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // A null file skips the delete, and true is emitted either way.
        if (scanFile != null) {
            ScanFileManager.getInstance().deleteScanFiles(CollectionsKt.listOf(scanFile));
        }
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }
}
