package app.login;

import com.mob.secverify.datatype.VerifyResult;

public final class VerifyResultDispatchA implements Runnable {
    public final LoginManager owner;
    public final VerifyResult result;

    public VerifyResultDispatchA(LoginManager owner, VerifyResult verifyResult) {
        this.owner = owner;
        this.result = verifyResult;
    }

    @Override
    public final void run() {
        // The result reaches owner.oneKeyLoginWithResult only when this Runnable runs, on whichever thread
        // executes it.
        owner.oneKeyLoginWithResult(this.result);
    }
}
