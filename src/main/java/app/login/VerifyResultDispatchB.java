package app.login;

import com.mob.secverify.datatype.VerifyResult;

public final class VerifyResultDispatchB implements Runnable {
    public final LoginManager owner;
    public final VerifyResult result;

    public VerifyResultDispatchB(LoginManager owner, VerifyResult verifyResult) {
        this.owner = owner;
        this.result = verifyResult;
    }

    @Override
    public final void run() {
        // Deferred hand-off: oneKeyLoginWithResult runs on the thread that executes this Runnable, not the
        // caller's.
        owner.oneKeyLoginWithResult(this.result);
    }
}
