package app.login;

import com.mob.secverify.datatype.VerifyResult;

public final class VerifyResultDispatchB implements Runnable {
    public final SecVerifyHelper.SecVerifyCallbackB callback;
    public final VerifyResult result;

    public VerifyResultDispatchB(SecVerifyHelper.SecVerifyCallbackB secVerifyCallbackB, VerifyResult verifyResult) {
        this.callback = secVerifyCallbackB;
        this.result = verifyResult;
    }

    @Override
    public final void run() {
        SecVerifyHelper.SecVerifyCallbackB callback = this.callback;
        // Deferred hand-off: handleResult runs on the thread that executes this Runnable, not the
        // caller's.
        callback.owner.handleResult(this.result);
    }
}
