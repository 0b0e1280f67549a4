package app.donate;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import app.log2.Logger;

import io.reactivex.functions.Consumer;

/**
 * Action 0 logs the error and shows the claim-failed toast; any other action prints it, as
 * PayModule.cancelSubscribe does.
 */
public final class ErrorConsumer implements Consumer {
    public final int action;

    public ErrorConsumer(int action) {
        this.action = action;
    }

    @Override
    public final void accept(Object o) {
        int type = action;
        // Every action expects a Throwable; any other object fails this cast.
        Throwable th = (Throwable) o;
        switch (type) {
            case 0:
                Logger.logErrorArgs(app.util2.StringBuilderUtils.appendErrorMessage(th, new StringBuilder("error ")));
                ToastUtils.showToastCharSequence("领取失败", 0);
                return;
            default:
                // PayModule.cancelSubscribe's own error handling: the trace is printed.
                th.printStackTrace();
        }
    }
}
