package app.callbacks;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.util2.AppUtils;

import io.reactivex.functions.Consumer;

/**
 * Stateless and shared through INSTANCE. Logs the cert error with the throwable appended by
 * AppUtils.appendErrorMessage.
 */
public final class CertErrorConsumer implements Consumer {
    public static final CertErrorConsumer INSTANCE = new CertErrorConsumer();

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        LogUtils.e(AppUtils.appendErrorMessage(e, AppUtils.newBuilder("getCert error ")));
    }
}
