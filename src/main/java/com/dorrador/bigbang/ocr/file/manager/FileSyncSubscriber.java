/*
 * Lets one ObservableOnSubscribe class start either of two FileSyncManager emitting routines when
 * a subscriber arrives, passing the list, manager, user tag and emitter through unchanged.
 */
package com.dorrador.bigbang.ocr.file.manager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class FileSyncSubscriber implements ObservableOnSubscribe {
    public final int selector;
    public final List list;
    public final FileSyncManager manager;
    public final String userTag;

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        // Selector 0 runs the scan-file emit, and every other value runs the folder emit.
        switch (this.selector) {
            case 0:
                FileSyncManager.runSyncScanFileEmit(this.list, this.manager, this.userTag, observableEmitter);
                return;
            default:
                FileSyncManager.runSyncFolderEmit(this.list, this.manager, this.userTag, observableEmitter);
                return;
        }
    }

    /**
     * The selector comes last among the constructor arguments, unlike the field order.
     */
    public FileSyncSubscriber(List list, FileSyncManager fileSyncManager, String str, int i) {
        this.selector = i;
        this.list = list;
        this.manager = fileSyncManager;
        this.userTag = str;
    }
}
