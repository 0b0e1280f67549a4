/*
 * Turns a donate status response or an error into exactly one Boolean on an RxJava emitter,
 * followed by completion. The mode decides which input accept() expects.
 */
package com.dorrador.bigbang.ocr.cloud;

import com.dorrador.bigbang.ocr.cloud.bean.DonateBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import app.log2.Logger;

public final class DonateStatusConsumer implements Consumer {

    // 0 handles the donate response, any other value handles an error
    public final int mode;

    public final ObservableEmitter emitter;

    public DonateStatusConsumer(int mode, ObservableEmitter emitter) {
        this.mode = mode;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0: {
                Object[] args = new Object[1];
                RspMsg msg = (RspMsg) o;
                // msg.data must be a non-null DonateBean, and daily_status is logged before it is
                // checked.
                args[0] = "donateBeanRspMsg =" + ((DonateBean) msg.data).daily_status;
                Logger.logErrorArgs(args);
                int dailyStatus = ((DonateBean) msg.data).daily_status;
                Emitter emitter = this.emitter;
                // Example: daily_status 0 emits TRUE, while 1 or any other value emits FALSE.
                if (dailyStatus == 0) {
                    emitter.onNext(Boolean.TRUE);
                } else {
                    emitter.onNext(Boolean.FALSE);
                }
                emitter.onComplete();
                return;
            }
            default: {
                // Errors are not passed on with onError. The subscriber sees FALSE and a normal
                // completion instead.
                Logger.logErrorArgs("error " + ((Throwable) o).getMessage());
                Emitter emitter = this.emitter;
                emitter.onNext(Boolean.FALSE);
                emitter.onComplete();
                return;
            }
        }
    }

}
