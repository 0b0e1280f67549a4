/*
 * Defers a call to SignatureInfoManager.observeSignatureLiveData for the held manager until
 * whatever receives this runnable executes it.
 */
package com.dorrador.bigbang.ocr.file.manager;

public final class SignatureInfoRunnable implements Runnable {
    public final SignatureInfoManager manager;

    @Override // java.lang.Runnable
    public final void run() {
        SignatureInfoManager.observeSignatureLiveData(this.manager);
    }

    public SignatureInfoRunnable(SignatureInfoManager signatureInfoManager) {
        this.manager = signatureInfoManager;
    }
}
