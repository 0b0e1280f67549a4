/*
 * Turns a donate reply into one boolean on the emitter and then completes it: daily_status 0 gives
 * true, and any other value gives false.
 */
package app.cloud.sync;

import com.dorrador.bigbang.ocr.cloud.bean.DonateBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public final class DonateStatusConsumer implements Consumer {
    public final ObservableEmitter emitter;

    public DonateStatusConsumer(ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
    }

    @Override
    public final void accept(Object obj) {
        RspMsg rspMsg = (RspMsg) obj;
        // The status is logged before it is tested, so every reply shows up in the log.
        LogUtils.e("donateBeanRspMsg =" + ((DonateBean) rspMsg.data).daily_status);
        if (((DonateBean) rspMsg.data).daily_status == 0) {
            this.emitter.onNext(Boolean.valueOf(true));
        } else {
            this.emitter.onNext(Boolean.valueOf(false));
        }
        this.emitter.onComplete();
    }
}
