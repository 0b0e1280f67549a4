/*
 * Cloud sync task whose callback timing depends on the mode fixed at construction. In mode 0, init
 * skips the superclass init and run fires onTaskStart, then onTaskComplete, back to back. Any
 * other mode calls super.init and has run fire only onTaskComplete. Only mode 1 fires onTaskStart
 * from start(), before super.start. Every onTaskComplete passes false as the cancelled flag.
 */
package com.dorrador.bigbang.ocr.cloud.task;

import com.dorrador.bigbang.ocr.common.net.NetCallback;

public final class ModeNetTask extends CloudSyncTask {
    public NetCallback listener;
    public final int mode;

    public ModeNetTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void startTask(NetCallback netCallback) {
        // Both branches store the callback the same way, so the mode matters only to init, start
        // and run.
        switch (this.mode) {
            case 0:
                this.listener = netCallback;
                return;
            default:
                this.listener = netCallback;
                return;
        }
    }

    private final void reset() {
    }

    @Override
    public void init() {
        // Mode 0 returns without super.init(), so the base class's initialisation is skipped for
        // it.
        switch (this.mode) {
            case 0:
                return;
            default:
                super.init();
                return;
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                NetCallback netCallback = this.listener;
                if (netCallback != null) {
                    netCallback.onTaskStart(this.taskType);
                }
                NetCallback netCallback2 = this.listener;
                if (netCallback2 != null) {
                    netCallback2.onTaskComplete(this.taskType, false);
                    return;
                }
                return;
            default:
                NetCallback netCallback3 = this.listener;
                if (netCallback3 != null) {
                    netCallback3.onTaskComplete(this.taskType, false);
                    return;
                }
                return;
        }
    }

    @Override
    public void start() {
        // Mode 0 and modes above 1 go straight to super.start() without a start notification; mode
        // 0 sends its start notification from run instead.
        switch (this.mode) {
            case 1:
                NetCallback netCallback = this.listener;
                if (netCallback != null) {
                    netCallback.onTaskStart(this.taskType);
                }
                super.start();
                return;
            default:
                super.start();
                return;
        }
    }
}
