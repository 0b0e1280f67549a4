/*
 * Routes each value an RxJava stream delivers to one static handler in DeviceSpaceManager,
 * FileSyncManager or WordTaskManager. The handler is chosen by an integer fixed at construction,
 * so a single Consumer class can serve as the result and error callback for many streams. Every
 * handler also receives the stored UnaryCallback.
 */
package com.dorrador.bigbang.ocr.file.manager;

import io.reactivex.functions.Consumer;

import callback.UnaryCallback;

public final class DispatchConsumer implements Consumer {
    public final int selector;
    /**
     * Passed unchanged to whichever handler the selector picks.
     */
    public final UnaryCallback argument;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Selectors 0 to 9 map to named handlers, and any other value, such as 10 or -1, falls
        // through to acceptCheckWordTaskResult. For example, selector 4 sends the value to
        // acceptCheckWordTaskError.
        switch (this.selector) {
            case 0:
                DeviceSpaceManager.dispatchResult(obj, this.argument);
                return;
            case 1:
                FileSyncManager.acceptLocalDataResult(obj, this.argument);
                return;
            case 2:
                FileSyncManager.acceptLocalDataError(obj, this.argument);
                return;
            case 3:
                WordTaskManager.acceptCancelTaskResult(obj, this.argument);
                return;
            case 4:
                WordTaskManager.acceptCheckWordTaskError(obj, this.argument);
                return;
            case 5:
                WordTaskManager.acceptCancelTaskError(obj, this.argument);
                return;
            case 6:
                WordTaskManager.acceptCreateWordTaskError(obj, this.argument);
                return;
            case 7:
                WordTaskManager.acceptCreateWordTaskResult(obj, this.argument);
                return;
            case 8:
                WordTaskManager.acceptQueryWordTaskError(obj, this.argument);
                return;
            case 9:
                WordTaskManager.acceptQueryWordTaskResult(obj, this.argument);
                return;
            default:
                WordTaskManager.acceptCheckWordTaskResult(obj, this.argument);
                return;
        }
    }

    public DispatchConsumer(int i, UnaryCallback unaryCallback) {
        this.selector = i;
        this.argument = unaryCallback;
    }
}
