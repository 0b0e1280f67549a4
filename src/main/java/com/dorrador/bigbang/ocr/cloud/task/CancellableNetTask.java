/*
 * Cloud sync task that reports start and completion to the NetCallback stored by startTask. init
 * clears the cancelled flag, and start fires onTaskStart after the superclass start. run either
 * flags the task cancelled, when the StateGuard check holds, or fires onTaskComplete with the
 * current flag.
 */
package com.dorrador.bigbang.ocr.cloud.task;

import app.guard.StateGuard;

import com.dorrador.bigbang.ocr.common.net.NetCallback;

public final class CancellableNetTask extends CloudSyncTask {
    public NetCallback callback;
    public boolean cancelled;

    @Override
    public final void init() {
        super.init();
        // Cleared after super.init() so a reused task does not keep the flag from an earlier run.
        this.cancelled = false;
    }

    @Override
    public final void start() {
        super.start();
        NetCallback netCallback = this.callback;
        if (netCallback != null) {
            netCallback.onTaskStart(this.taskType);
        }
    }

    @Override
    public final void startTask(NetCallback netCallback) {
        // This must be called before start(), because start reads the field once and skips
        // onTaskStart while it is null.
        this.callback = netCallback;
    }

    @Override
    public final void run() {
        StateGuard stateGuard = this.taskStatus;
        // When check() holds, the task is flagged cancelled and no completion callback fires.
        if (stateGuard != null && stateGuard.check()) {
            this.cancelled = true;
            return;
        }
        NetCallback netCallback = this.callback;
        if (netCallback != null) {
            netCallback.onTaskComplete(this.taskType, this.cancelled);
        }
    }
}
