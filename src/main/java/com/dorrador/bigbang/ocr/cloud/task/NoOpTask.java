/*
 * ProxyWorker subclass whose init and run are empty, so it does no work of its own.
 */
package com.dorrador.bigbang.ocr.cloud.task;

public final class NoOpTask extends ProxyWorker {
    @Override
    public final void init() {
    }

    @Override
    public final void run() {
    }
}
