/*
 * Error handler for the donate status stream: it logs the throwable's message, then emits false
 * and completes, so subscribers receive an ordinary value rather than an error.
 */
package app.cloud.sync;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public final class DonateErrorConsumer implements Consumer {
    public final ObservableEmitter emitter;

    public DonateErrorConsumer(ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
    }

    @Override
    public final void accept(Object obj) {
        ObservableEmitter observableEmitter = this.emitter;
        Throwable th = (Throwable) obj;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("error ");
        LogUtils.e(stringBuilder.append(th.getMessage()).toString());
        // onNext has to come before onComplete, because an emitter drops values sent after
        // completion.
        observableEmitter.onNext(Boolean.valueOf(false));
        observableEmitter.onComplete();
    }
}
