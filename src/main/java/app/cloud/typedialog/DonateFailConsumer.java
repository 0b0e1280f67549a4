/*
 * Shared, stateless error handler for the sign-in button's donate request: it logs the throwable's
 * message and shows a claim-failed toast, leaving the dialog open.
 */
package app.cloud.typedialog;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public final class DonateFailConsumer implements Consumer {

    public static final DonateFailConsumer INSTANCE = new DonateFailConsumer();

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        LogUtils.error("error " + error.getMessage());
        ToastUtils.show("领取失败");
    }
}
