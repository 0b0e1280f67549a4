package app.login;

import com.mob.secverify.datatype.VerifyResult;

public final class VerifyResultDispatchA implements Runnable {
    public final SecVerifyHelper.SecVerifyCallbackA callback;
    public final VerifyResult result;

    public VerifyResultDispatchA(SecVerifyHelper.SecVerifyCallbackA secVerifyCallbackA, VerifyResult verifyResult) {
        this.callback = secVerifyCallbackA;
        this.result = verifyResult;
    }

    @Override
    public final void run() {
        SecVerifyHelper.SecVerifyCallbackA callback = this.callback;
        // The result reaches owner.handleResult only when this Runnable runs, on whichever thread
        // executes it.
        callback.owner.handleResult(this.result);
    }
}
