package com.dorrador.bigbang.ocr;

/**
 * What runs after a purchase started from a pay dialog (PayService.showPayDialog's success
 * callback). Kind 4: the recycle bin's upgrade prompt, which has nothing more to do once paid.
 */
public final class PayDialogCallback implements Runnable {
    public final int kind;

    public PayDialogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
