/*
 * Runnable that carries an int value and a mode. In mode 0 it passes value as a resource id to
 * ToastUtils.showToastById. In any other mode it posts a fresh mode-0 copy to MainHandler, so the
 * toast call runs only when that handler runs the copy.
 */
package com.dorrador.bigbang.ocr.pay.ui.view;


import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import handler.MainHandler;

public final class PayViewTask implements Runnable {
    public final int mode;
    public final int value;

    /**
     * Arguments come as value then mode, the reverse of the field order, so callers must not swap
     * them.
     */
    public PayViewTask(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }


    @Override
    public final void run() {
        int resId = this.value;
        switch (this.mode) {
            case 0:
                int code = PayLayoutView.DEFAULT_CODE;
                ToastUtils.showToastById(resId, 1);
                return;
            default:
                // Re-post this task in toast mode onto the main thread
                int defaultCode = PayLayoutView.DEFAULT_CODE;
                PayViewTask payViewTask = new PayViewTask(resId, 0);
                // The shared main-thread handler.
                MainHandler.getHandler().post(payViewTask);
                return;
        }
    }
}
