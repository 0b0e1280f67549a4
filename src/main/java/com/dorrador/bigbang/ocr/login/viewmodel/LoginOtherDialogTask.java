/*
 * Runnable that holds a result type, a message and a LoginOtherDialogModel and, when run, hands
 * them to one of three static onResult handlers chosen by $flag. Because all inputs are fixed at
 * construction, the call can be deferred until run without the handler needing any other state.
 */
package com.dorrador.bigbang.ocr.login.viewmodel;

public final class LoginOtherDialogTask implements Runnable {
    // selects which login flow receives the result
    public final int $flag;
    public final String $msg;
    public final LoginOtherDialogModel $this_apply;
    public final int $type;

    /**
     * Parameters come as type, model, msg, flag, which differs from LoginOtherTask's order.
     */
    public LoginOtherDialogTask(int type, LoginOtherDialogModel loginOtherDialogModel, String msg, int flag) {
        this.$type = type;
        this.$flag = flag;
        this.$this_apply = loginOtherDialogModel;
        this.$msg = msg;
    }

    @Override
    public final void run() {
        // 0 selects LoginOtherDialogModel$idGoolge$2 and 1 the $loginByEmail$1 handler; every
        // other value, negatives included, reaches $loginByPhoneNumber$1.
        switch (this.$flag) {
            case 0:
                LoginOtherDialogModel$idGoolge$2.onResult(this.$type, this.$this_apply, this.$msg);
                return;
            case 1:
                LoginOtherDialogModel$loginByEmail$1.onResult(this.$type, this.$this_apply, this.$msg);
                return;
            default:
                LoginOtherDialogModel$loginByPhoneNumber$1.onResult(this.$type, this.$this_apply, this.$msg);
                return;
        }
    }
}
